package app.dmb.parcel;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

public class InfoServiceClient {
	public static InfoService infoService;
	
	public static InfoServiceClient instance = null;
	
	public static InfoServiceClient getInstance(){
		if (instance == null){
			synchronized(InfoServiceClient.class){
				if (instance == null){
					instance = new InfoServiceClient();
				}
			}
		}
		
		// Looked up on every call, so infoService follows the current binder; it becomes null if
		// no service is registered.
		IBinder binder = ServiceManager.getService("INFO_SERVICE");
		
		infoService = InfoService.Stub.asInterface(binder);
		
		return instance;
	}
	
	public InfoSystem getInfoSystem() {
		// The service is reached only through its remote proxy
		InfoService.Stub.Proxy proxy = (InfoService.Stub.Proxy) infoService;
		// No service registered: there is no info system to return.
		if (proxy == null) {
			return null;
		}
		try {
			return proxy.getInfoSystem();
		} catch (RemoteException e) {
			// Remote failures are printed and null is returned.
			e.printStackTrace();
		}
		return null;
	}
}
