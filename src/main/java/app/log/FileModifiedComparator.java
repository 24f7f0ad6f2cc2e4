/*
 * Orders File objects by last-modified time, oldest first, so log rotation can find the oldest
 * file.
 */
package app.log;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {

  public FileModifiedComparator(LogRecorder.LogcatThread thread) {}

  @Override
  public int compare(Object o1, Object o2) {

    File f1 = (File) o1;
    File f2 = (File) o2;
    return Long.compare(f1.lastModified(), f2.lastModified());
  }

}
