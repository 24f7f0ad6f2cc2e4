/*
 * Gives lazily created shared access to a remote info service and reads the service's version
 * string.
 */
package service.client;

import android.os.RemoteException;

import app.dmb.parcel.InfoServiceClient;
import app.dmb.parcel.InfoSystem;

public class ServiceClient {
    public static ServiceClient instance;
    public static InfoSystem remoteService;

    /**
     * Uses double-checked creation: the second null test inside the lock stops two threads that
     * both saw null from each making an instance.
     */
    public static ServiceClient getInstance() {
        if (instance == null) {
            synchronized (ServiceClient.class) {
                if (instance == null) {
                    instance = new ServiceClient();
                }
            }
        }
        return instance;
    }

    /**
     * Re-reads the remote service on every call. Returns null when no service is registered or
     * the remote call throws.
     */
    public String queryRemoteString() {
        // The service looked up here is also kept in the static remoteService field, which all
        // callers share.
        remoteService = InfoServiceClient.getInstance().getInfoSystem();
        String version = null;
        if (remoteService == null) {
            return version;
        }
        try {
            // A RemoteException is only logged, leaving version null.
            version = remoteService.getVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }
}
