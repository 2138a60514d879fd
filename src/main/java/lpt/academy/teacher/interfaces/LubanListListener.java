/*
 * Callback that receives either a list of result files or an error message.
 */
package lpt.academy.teacher.interfaces;

import java.io.File;
import java.util.List;

public interface LubanListListener {
    public void onSuccess(List<File> fileList);
    public void onFail(String errorMsg);
}
