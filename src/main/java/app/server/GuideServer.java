/*
 * Embedded NanoHTTPD server on port 8282 that serves two downloads: an APK from the app's assets
 * under /download/app and the current log file under /download/log. Any other path, a null URI or
 * a failed open gets a 404 page. getInstance() lazily creates one shared server.
 */
package app.server;

import android.content.res.AssetManager;

import app.log.AppLog;

import com.hikvision.guide.common.BaseApplication;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class GuideServer extends NanoHTTPD {

	protected static final String TAG = GuideServer.class.toString();

	private static final String GET_APP = "/download/app";

	private static final String GET_LOG = "/download/log";
	
	public static GuideServer instance;

	public GuideServer(String hostname) {
		super(null, 8282);
	}

	public synchronized static GuideServer getInstance(String ip) {
		if (instance == null) {
			instance = new GuideServer(ip);
		}
		return instance;
	}

	@Override
	public Response serve(IHTTPSession session) {
		String uri = session.getUri();
		AppLog.verbose("uri=" + uri);
		if (null == uri) {
			return notFoundResponse(session);
		}
		// Matching is by prefix, so /download/app/anything also returns the APK.
		if (uri.startsWith(GET_APP)) {
			InputStream apk = null;
			try {

				AssetManager assetManager = BaseApplication
						.getAppContext().getResources().getAssets();
				apk = assetManager.open("app-focsign-guide.apk");
				// The stream stays open; the response reads from it after serve() returns.
				return newFixedLengthResponse(
						Response.Status.OK,
						"application/vnd.android",
				  apk,apk.available());
			} catch (IOException e) {
				AppLog.warn("responseAssetsFile="+e.getMessage());
				e.printStackTrace();
			}
			return notFoundResponse(session);
		}
		
		if(uri.startsWith(GET_LOG))
		{
			try {
				// LogcatThread appends to this file, so the download holds the lines written since
				// the last rotation.
				File file = new File("/log/guide/_guide.log");
				if (!file.exists()) {
					return notFoundResponse(session);
				}
				FileInputStream fis = new FileInputStream(file);
				return newFixedLengthResponse(Response.Status.OK,"application/octet-stream",fis,fis.available());
			}catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return notFoundResponse(session);
		}
		
		
		return notFoundResponse(session);
	}  
	
	public final Response notFoundResponse(IHTTPSession session) {
		// Every failure path returns this 404 response with an HTML body.
		return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_HTML, "<!DOCTYPE html><html>body>Sorry,404 Can't Found !</body></html>\n");
	}

}
