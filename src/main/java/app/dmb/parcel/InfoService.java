/*
 * Client-side binder interface whose Proxy fetches a second remote object and wraps it as an
 * InfoSystem. asInterface turns an IBinder into an InfoService: null for a null binder, the
 * in-process object when one is registered under DESCRIPTOR, and otherwise a new Proxy.
 * Proxy.getInfoSystem writes the interface token into a request parcel, sends code
 * FIRST_CALL_TRANSACTION + 1, rethrows any exception carried in the reply, then reads a strong
 * binder and passes it to InfoSystem.Stub.asInterface. Both parcels are recycled in a finally
 * block whether or not the call fails.
 */
package app.dmb.parcel;

/** @hide */
public interface InfoService extends android.os.IInterface {
        /** Local-side IPC implementation stub class. */
        public static abstract class Stub extends android.os.Binder implements InfoService {
                public static InfoService asInterface(android.os.IBinder obj) {
                        if ((obj == null)) {
                                return null;
                        }
                        // queryLocalInterface gives a non-null result only when the binder lives
                        // in this process under a matching descriptor, which lets the caller skip
                        // the parcel round trip.
                        android.os.IInterface iin = (android.os.IInterface)obj.queryLocalInterface(DESCRIPTOR);
                        if (((iin != null) && (iin instanceof InfoService))) {
                                return ((InfoService)iin);
                        }
                        // Any other binder is treated as remote, so every call goes through
                        // transact.
                        return new InfoService.Stub.Proxy(obj);
                }
                static class Proxy implements InfoService {
                        public android.os.IBinder mRemote;
                        public Proxy(android.os.IBinder remote) {
                                mRemote = remote;
                        }
                        @Override
                        public android.os.IBinder asBinder() {
                                return mRemote;
                        }
                        public InfoSystem getInfoSystem() throws android.os.RemoteException {
                                android.os.Parcel _data = android.os.Parcel.obtain();
                                android.os.Parcel _reply = android.os.Parcel.obtain();
                                InfoSystem _result;
                                try {
                                        // The token goes first so the receiving side can check
                                        // that the request targets this interface.
                                        _data.writeInterfaceToken(DESCRIPTOR);
                                        mRemote.transact(Stub.TRANSACTION_getInfoSystem, _data, _reply, 0);
                                        // readException must run before the result is read,
                                        // because a remote failure is written at the head of the
                                        // reply; it throws that failure here.
                                        _reply.readException();
                                        // A null binder in the reply yields a null InfoSystem
                                        // rather than an exception.
                                        _result = InfoSystem.Stub.asInterface(_reply.readStrongBinder());
                                }
                                finally {
                                        _reply.recycle();
                                        _data.recycle();
                                }
                                return _result;
                        }
                }

                /**
                 * Must match the code the remote dispatcher uses for this call.
                 */
                static final int TRANSACTION_getInfoSystem = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        }
        /**
         * Both sides must agree on this exact string, since it is written into each request and
         * used for the local lookup in asInterface.
         */
        public static final java.lang.String DESCRIPTOR = "com.hikvision.dmb.IInfoService";

}
