// Host stand-in for the device's system service "INFO_SERVICE" ("com.hikvision.dmb.IInfoService"):
// getInfoSystem hands out an InfoSystemBinder; register() makes ServiceManager return this binder.
package stubs.info;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.Map;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

public class InfoServiceBinder extends Binder {
  public static final String NAME = "INFO_SERVICE";
  public static final String DESCRIPTOR = "com.hikvision.dmb.IInfoService";
  static final int TRANSACTION_getInfoSystem = IBinder.FIRST_CALL_TRANSACTION + 1;

  private final InfoSystemBinder infoSystem = new InfoSystemBinder();

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code == TRANSACTION_getInfoSystem) {
      data.enforceInterface(DESCRIPTOR);
      reply.writeNoException();
      reply.writeStrongBinder(infoSystem);
      return true;
    }
    return super.onTransact(code, data, reply, flags);
  }

  /**
   * Registers a new stand-in under "INFO_SERVICE" in Robolectric's ShadowServiceManager, so that
   * ServiceManager.getService("INFO_SERVICE") returns it (no local interface: callers use proxies).
   * Call inside the Robolectric sandbox (a test or the start), again after each sandbox reset is fine.
   */
  public static InfoServiceBinder register() {
    InfoServiceBinder binder = new InfoServiceBinder();
    // addBinderService makes the entry; its cached binder is then set to ours, so that entry
    // hands out this binder instead of making one of its own.
    ShadowServiceManager.addBinderService(NAME, IInterface.class, new IInterface() {
      @Override
      public IBinder asBinder() {
        return binder;
      }
    });
    Map<String, Object> services =
        ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
    ReflectionHelpers.setField(services.get(NAME), "cachedBinder", binder);
    ShadowServiceManager.setServiceAvailability(NAME, true);
    return binder;
  }
}
