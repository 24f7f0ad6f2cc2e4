package com.hikvision.guide.common;

import android.app.Application;
import android.content.Context;

import app.activity.CrashHandler;
import app.log.LogRecorder;

/**
 * The app's Application: keeps the application context for static callers, installs the crash
 * handler and starts the log recorder.
 */
public class BaseApplication extends Application {
    private static Context appContext;

    /**
     * Null before onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so static callers reached from the steps below do not get
        // null.
        appContext = getApplicationContext();
        CrashHandler.getInstance().install(this);
        LogRecorder recorder = LogRecorder.getInstance(this);
        // The inner thread class needs the recorder instance; it is given the process id as text
        // and the log directory.
        recorder.logcatThread = recorder.new LogcatThread(String.valueOf(recorder.pid), LogRecorder.logDir);
        recorder.logcatThread.start();
    }
}
