/*
 * Single-method callback handed one result file, with no failure method.
 */
package lpt.academy.teacher.interfaces;

import java.io.File;

public interface LubanListener {
    public void onSuccess(File file);
}
