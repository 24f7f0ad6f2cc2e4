// Host stand-in for the device's "com.hikvision.dmb.IInfoSystem" binder: answers getVersion with the
// version set in system property stubs.info.version (or env STUBS_INFO_VERSION); null when unset.
package stubs.info;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class InfoSystemBinder extends Binder {
  public static final String DESCRIPTOR = "com.hikvision.dmb.IInfoSystem";
  static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 9;

  /** The version this stand-in reports, read at each call. */
  public static String version() {
    String v = System.getProperty("stubs.info.version");
    return v != null ? v : System.getenv("STUBS_INFO_VERSION");
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code == TRANSACTION_getVersion) {
      data.enforceInterface(DESCRIPTOR);
      reply.writeNoException();
      reply.writeString(version());
      return true;
    }
    return super.onTransact(code, data, reply, flags);
  }
}
