package common.device;

import android.os.Build;

/**
 * The device's model as it reports it, e.g. "DS-D6122TH-C/C"; its type is the same string.
 */
public class DeviceInfo {
    /**
     * Created eagerly; it holds no state, so one shared instance serves every caller.
     */
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    /**
     * Gives the same value as getModel; both read Build.MODEL on each call.
     */
    public String getDeviceType() {
        return Build.MODEL;
    }
}
