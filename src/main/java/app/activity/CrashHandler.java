/*
 * Installs a process-wide handler for uncaught exceptions that logs the thread name and message
 * through AppLog and prints the stack trace. It then passes the exception to the default handler
 * that was set before install() ran. getInstance() lazily creates the shared object, and the
 * handler takes effect only after install() is called.
 */
package app.activity;

import android.content.Context;

import app.log.AppLog;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  public static volatile CrashHandler INSTANCE = null;

  private Thread.UncaughtExceptionHandler defaultHandler;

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
    // The earlier handler ends the process, as it would have without this one.
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, ex);
    }
  }

  public void install(Context context) {
    Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    // Skipping itself stops a second install() from storing this object as the earlier handler,
    // which would make uncaughtException call itself without end.
    if (previous != this) {
      defaultHandler = previous;
    }
    Thread.setDefaultUncaughtExceptionHandler(this);
  }


}
