/*
 * Keeps a copy of the device log in a fixed directory. A LogcatThread runs logcat and appends each
 * non-empty line containing its filter text to _guide.log. When that file grows large, the thread
 * renames it with a timestamp and deletes the oldest file in the directory once more than five are
 * present. The thread ends when logcat's output ends, on a write error, or at the next line after
 * isRunning is cleared, and its finally block releases the process, reader and stream.
 */
package app.log;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class LogRecorder {

  public int pid;
  public static LogRecorder instance = null;
  public LogcatThread logcatThread = null;
  public static String logDir;

  public LogRecorder(Context context) {
    ensureLogDir(context);
    pid = android.os.Process.myPid();
  }

  /**
   * Lazily creates one shared recorder; later calls return it whatever context they pass.
   */
  public static LogRecorder getInstance(Context context) {
    if (instance == null) {
      instance = new LogRecorder(context);
    }
    return instance;
  }

  public void ensureLogDir(Context context) {
    // Sets the static logDir, creating the directory and any parents when absent.
    logDir = "/log/guide";
    File logdirFile = new File(logDir);
    if (!logdirFile.exists()) {
      logdirFile.mkdirs();
    }
  }

  public static String currentTimestamp() {
    String ts;
    // Fields run from year down to second, separated by underscores, so the names are valid in
    // file names and sort by time as text.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
    Date curDate = new Date(System.currentTimeMillis());
    ts = sdf.format(curDate);
    return ts;
  }

  public class LogcatThread extends Thread {

    public String[] command = null;
    public BufferedReader reader = null;
    public boolean isRunning = true;
    public String logDir;
    public FileOutputStream output = null;
    public Process process;

    public String filter;

    public LogcatThread(String filter, String dir) {
      this.filter = filter;
      logDir = dir;
      try {
        // Append mode keeps lines from earlier runs; if opening fails, output stays null and run()
        // skips writes while it is null.
        output =
            new FileOutputStream(new File(logDir, "_guide.log"), true);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
      // exec runs no shell, so logcat gets its own arguments; run() keeps the lines with the filter.
      command = new String[] {"logcat", "*:e", "*:d"};

    }

    @Override
    public void run() {

      try {
        process = Runtime.getRuntime().exec(command);
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

        String line = null;
        while (isRunning && (line = reader.readLine()) != null) {
          // This second test catches a stop requested while readLine() was blocked.
          if (!isRunning) {
            break;
          }
          if (line.length() == 0) {
            continue;
          }

          try {
            // Rotate the log file once it reaches 10 MiB.
            File logFile = new File(logDir, "_guide.log");
            if (logFile.exists() && logFile.length() >= 10485760L) {
              // Rotation goes ahead only if the rename succeeds; the directory listing that
              // follows then includes the new .bak file.
              if (logFile.renameTo(new File(logDir, currentTimestamp() + "_guide.log.bak"))) {
                File[] childFiles = logFile.getParentFile().listFiles();
                Arrays.sort(childFiles, new FileModifiedComparator(this));
                // With the oldest file first, childFiles[0] is deleted once the directory holds
                // more than five files, e.g. six files leave five.
                if (childFiles.length > 5) {
                  childFiles[0].delete();
                }
                if (output != null) {
                  output.close();
                }
                // The old stream still points at the renamed file, so a fresh stream is opened on
                // a new _guide.log.
                output =
                    new FileOutputStream(new File(logDir, "_guide.log"), true);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          try {
            // Lines are kept only if they contain the filter text; an IOException here ends the
            // loop.
            if (output != null && line.contains(filter)) {
              output.write((line + "\n").getBytes());
            }
          } catch (IOException e) {
            e.printStackTrace();
            break;
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (process != null) {
          process.destroy();
          process = null;
        }
        if (reader != null) {
          try {
            reader.close();
            reader = null;
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        if (output != null) {
          try {
            output.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
          output = null;
        }
      }
    }
  }
}
