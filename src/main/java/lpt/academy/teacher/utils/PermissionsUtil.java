/*
 * Checks an activity's runtime permissions and asks the user for missing ones. The static methods
 * return whether everything is granted, and checkAndRequestPermission also starts a request when
 * it is not. The instance checkPermissions stores a PermissionsUtils.IPermissionsResult and calls
 * its passPermissions at once when nothing is missing or before Android 6.0. Otherwise it requests
 * with code 100, and the outcome arrives in the activity's onRequestPermissionsResult. This class
 * never calls refusePermissions.
 */
package lpt.academy.teacher.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {


    /**
     * Same value as PermissionsUtils' request code.
     */
    private final int mRequestCode = 100;//权限请求自定义码
    /**
     * Replaced on each checkPermissions call.
     */
    private PermissionsUtils.IPermissionsResult mPermissionsResult;


    public PermissionsUtil() {

    }

    /**
     * 检查需要的权限没有授权，进行授权申请
     *
     * @param context     activity上下文
     * @param requestCode 请求码
     * @param permissions 需要的权限
     * @return true-已经全部授权，false-没有全部授权
     */
    public static boolean checkAndRequestPermission(Activity context, int requestCode, String... permissions) {
        // An empty array gives false and starts no request.
        if (permissions.length == 0) {
            return false;
        }
        // The flag ends true only when every permission passes. The first missing one stops the
        // loop, and the request then covers all passed permissions: with CAMERA granted and a
        // location permission missing, the result is false and both are requested.
        boolean isAllGranted = false;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                isAllGranted = false;
                break;
            } else {
                isAllGranted = true;
            }
        }

        // The request is asynchronous; a false return only means the answer will come back under
        // requestCode.
        if (!isAllGranted) {
            // 第二个参数是一个字符串数组，里面是一堆要申请的权限
            // 第三个参数是请求码
            ActivityCompat.requestPermissions(context, permissions, requestCode);
        }
        return isAllGranted;
    }

    /**
     * 检查需要的权限是否全部授权
     *
     * @param context     activity上下文
     * @param permissions 需要的权限
     * @return true-已经全部授权，false-没有全部授权
     */
    public static boolean checkPermissions(Activity context, String... permissions) {
        // An empty array gives true here, unlike checkAndRequestPermission.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


    /**
     * 判断是否权限授权成功(必须传入全部的权限结果)
     * 用户请求的权限有一个失败,则返回false
     */
    public static boolean checkPermissionsResult(int[] grantResults) {
        // An empty results array gives true; only PERMISSION_DENIED entries count as failure.
        boolean isHasPermissionsResult = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isHasPermissionsResult = false;
                break;
            }
        }
        return isHasPermissionsResult;
    }


    /**
     * 检查多个权限的授权情况
     *
     * @param mContext    上下文
     * @param permissions 权限
     * @param result      权限结果接口回调
     */
    public void checkPermissions(Activity mContext, String[] permissions, @NonNull PermissionsUtils.IPermissionsResult result) {
        mPermissionsResult = result;
        // Before Android 6.0 permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0才用动态权限
            mPermissionsResult.passPermissions();
            return;
        }
        List<String> requestPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mContext, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                //将未授权的权限添加到集合中
                requestPermissionList.add(permissions[i]);
            }
        }
        // The list is used only for its size; the request covers the whole permissions array,
        // already granted ones included.
        if (requestPermissionList.size() > 0) {
            //请求权限
            ActivityCompat.requestPermissions(mContext, permissions, mRequestCode);
        } else {
            //所有的权限已经有了
            mPermissionsResult.passPermissions();
        }
    }
}
