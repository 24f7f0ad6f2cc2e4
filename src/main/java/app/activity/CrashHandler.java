package app.activity;

import android.content.Context;

import app.log.AppLog;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  public static volatile CrashHandler INSTANCE = null;

  public static CrashHandler getInstance() {
    if (INSTANCE == null) {
      synchronized (CrashHandler.class) {
        INSTANCE = new CrashHandler();
      }
    }
    return INSTANCE;
  }

  @Override
  public void uncaughtException(Thread thread, final Throwable ex) {
    AppLog.verbose(thread.getName() + "-" + ex.getMessage());
    ex.printStackTrace();
  }

  public void install(Context context) {
    Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }


}
