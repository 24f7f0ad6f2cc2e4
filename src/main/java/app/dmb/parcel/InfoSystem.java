/*
 * Client-side binder interface through which a version string is fetched from a remote object.
 * asInterface maps an IBinder to an InfoSystem, returning null for a null binder, the local
 * implementation when one is registered in this process under DESCRIPTOR, and otherwise a new
 * Proxy. Proxy.getVersion sends a request carrying only the interface token under code
 * FIRST_CALL_TRANSACTION + 9, surfaces any remote exception, then reads one string from the reply.
 * InfoService passes the binders it receives to this asInterface to build InfoSystem instances.
 */
package app.dmb.parcel;

/** @hide */
public interface InfoSystem extends android.os.IInterface {
        /** Local-side IPC implementation stub class. */
        public static abstract class Stub extends android.os.Binder implements InfoSystem {
                public static InfoSystem asInterface(android.os.IBinder obj) {
                        if ((obj == null)) {
                                return null;
                        }
                        // A non-null local interface means the object is in this process, so it is
                        // used directly with no marshalling.
                        android.os.IInterface iin = (android.os.IInterface) obj.queryLocalInterface(DESCRIPTOR);
                        if (((iin != null) && (iin instanceof InfoSystem))) {
                                return ((InfoSystem) iin);
                        }
                        return new InfoSystem.Stub.Proxy(obj);
                }
                public static class Proxy implements InfoSystem {
                        public android.os.IBinder mRemote;

                        public Proxy(android.os.IBinder remote) {
                                mRemote = remote;
                        }

                        @Override
                        public android.os.IBinder asBinder() {
                                return mRemote;
                        }

                        public String getVersion() throws android.os.RemoteException {
                                android.os.Parcel _data = android.os.Parcel.obtain();
                                android.os.Parcel _reply = android.os.Parcel.obtain();
                                String _result;
                                try {
                                        _data.writeInterfaceToken(DESCRIPTOR);
                                        mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
                                        // Throws any exception the remote side recorded; this must
                                        // precede readString, or the exception header would be
                                        // read as the result.
                                        _reply.readException();
                                        // readString can return null if the remote side wrote a
                                        // null string.
                                        _result = _reply.readString();
                                } finally {
                                        // Recycled parcels go back to a shared pool and must not
                                        // be used after this point.
                                        _reply.recycle();
                                        _data.recycle();
                                }
                                return _result;
                        }
                }

                /**
                 * Must equal the code the remote dispatcher handles for getVersion.
                 */
                static final int TRANSACTION_getVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        }

        public static final java.lang.String DESCRIPTOR = "com.hikvision.dmb.IInfoSystem";

        public String getVersion() throws android.os.RemoteException;
}
