/*
 * Lazily creates one process-wide Handler on the main looper, so posts from any thread run on the
 * main thread; double-checked locking on a volatile field ensures only one instance is built.
 */
package lpt.academy.teacher.recoder;

import android.os.Handler;
import android.os.Looper;

public class RecorderMainHandler extends Handler {

  private static volatile RecorderMainHandler mInstance;

  private RecorderMainHandler() {
    super(Looper.getMainLooper());
  }

  public static RecorderMainHandler getInstance() {
    if (mInstance == null) {
      synchronized (RecorderMainHandler.class) {
        if (mInstance == null) {
          mInstance = new RecorderMainHandler();
        }
      }
    }
    return mInstance;
  }

}
