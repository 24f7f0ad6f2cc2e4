package com.hikvision.guide.code;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.log.AppLog;
import app.server.GuideServer;

/**
 * Started-only service that runs a GuideServer for as long as the service lives.
 */
public class HttpService extends Service {
    public GuideServer httpServer;

    public HttpService() {
    }

    @Override
    public void onDestroy() {
        // The field is null if the service is destroyed before any start command arrived.
        if(httpServer!=null) {
            httpServer.stop();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients only start and stop this service.
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command builds a fresh server and replaces the field, so onDestroy stops
        // only the last one assigned.
        httpServer = GuideServer.getInstance("");

        try {
            AppLog.log("HttpService-onStartCommand:httpServer.isAlive="+httpServer.isAlive());
            if(!httpServer.isAlive()) {
                httpServer.start();
            }
        } catch (java.io.IOException e) {
            // A failed start is logged and the service stops, as it has no live server.
            AppLog.log(" httpServer.start error"+e.getMessage());
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
