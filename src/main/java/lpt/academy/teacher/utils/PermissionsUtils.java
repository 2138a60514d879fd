/*
 * Checks and requests runtime permissions and also handles the answer. checkPermissions stores the
 * callback and either reports success at once or requests with code 100. The activity must pass
 * its onRequestPermissionsResult here, where any denial either shows a dialog whose button reports
 * refusePermissions or reports the refusal directly, depending on showSystemSetting.
 * checkPermissions must run first, since the result handler and the dialog button both use the
 * stored callback.
 */
package lpt.academy.teacher.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理
 */
public class PermissionsUtils {

    /**
     * Results arriving under other request codes are ignored.
     */
    private final int mRequestCode = 100;//权限请求自定义码
    private IPermissionsResult mPermissionsResult;
    /**
     * Built on first use and set back to null when cancelled, so the next denial builds a new one.
     */
    AlertDialog mPermissionDialog;
    /**
     * When false, a denial is reported at once with no dialog.
     */
    public boolean showSystemSetting = true;//是否支持显示系统设置权限设置窗口跳转


    private void cancelPermissionDialog() {
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
            mPermissionDialog = null;
        }
    }

    private void showSystemPermissionsSettingDialog(final Activity activity) {
        activity.getPackageName();
        // The dialog keeps the activity it was first built with until it is cancelled.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(activity)
                    .setMessage("有权限被禁止，关闭后请前去设置")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling first clears the cached dialog before the refusal is
                            // reported.
                            cancelPermissionDialog();
                            mPermissionsResult.refusePermissions();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    /**
     * 检查多个权限的授权情况
     *
     * @param mContext    上下文
     * @param permissions 权限
     * @param result      权限结果接口回调
     */
    public void checkPermissions(Activity mContext, String[] permissions, @NonNull IPermissionsResult result) {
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
        // The request covers the whole permissions array, not only requestPermissionList.
        if (requestPermissionList.size() > 0) {
            //请求权限
            ActivityCompat.requestPermissions(mContext, permissions, mRequestCode);
        } else {
            //所有的权限已经有了
            mPermissionsResult.passPermissions();
        }
    }

    /**
     * Returns true only when none of the permissions is denied, so true means nothing is lacking;
     * an empty array gives true.
     */
    public boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }


    public boolean lacksPermission(Context context, String permission) {
        // True only for PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    /**
     * 权限回调统一处理
     */
    public void onRequestPermissionsResult(Activity context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mRequestCode == requestCode) {
            // Any denied entry counts as a refusal. An empty results array (an interrupted request)
            // counts as one too.
            boolean hasDenied = grantResults.length == 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasDenied = true;
                }
            }
            // The loop runs over every entry with no early exit, and a single denied entry is
            // enough to land here.
            if (hasDenied) {
                if (showSystemSetting) {
                    showSystemPermissionsSettingDialog(context);
                } else {
                    mPermissionsResult.refusePermissions();
                }
            } else {
                mPermissionsResult.passPermissions();
            }
        }
    }


    public interface IPermissionsResult {
        void passPermissions();

        void refusePermissions();
    }
}
