/*
 * Shows the teacher's account settings screen and routes each settings row to its screen or
 * action, including logout and an in-app update check. Rows go through onViewClick. The version
 * check's reply comes back through updateUi, which offers an update dialog only when the server's
 * version code is above the installed one. After write permission is granted, downApk streams the
 * APK to a file. Its download callbacks send what codes 10100, 10101 and 10102 through mHandler,
 * and handlerCallBack maps the same codes to show, set progress and dismiss on the shared
 * updateProgressDialog.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;

import java.io.File;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.bean.VersionBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.dialog.IOSDialog;
import lpt.academy.teacher.http.prenster.SettingPresenterImpl;
import lpt.academy.teacher.utils.ActivityManagerUtil;
import lpt.academy.teacher.utils.Constants;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.DownloadUtils;
import lpt.academy.teacher.utils.FileUtils;
import lpt.academy.teacher.utils.LogUtils;
import lpt.academy.teacher.utils.PermissionsUtils;
import lpt.academy.teacher.utils.PhoneUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.UpdateProgressDialog;

/**
 * 账号设置
 */
public class AccountSettingActivity extends UIActivity implements BasePresenter {

    @BindView(R.id.tv_login_num)
    TextView tvLoginNum;

    private UpdateProgressDialog updateProgressDialog;
    /**
     * Built with this activity as its BasePresenter, so results of its requests are delivered to
     * updateUi.
     */
    private SettingPresenterImpl settingPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void initView() {
        // The number comes from the stored "user_phone" value and is shown as the account whose
        // password can be changed.
        tvLoginNum.setText("修改密码的账号 " + DataStoreUtils.getString("user_phone"));
        updateProgressDialog = new UpdateProgressDialog(this);
        settingPresenter = new SettingPresenterImpl(this, this);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_account_setting;
    }

    @Override
    public void handlerCallBack(Message msg) {
        // 10100 is sent on download start, 10101 with progress in arg1, 10102 on finish or
        // failure.
        if (msg.what == 10101) {
            // Progress is only applied while the dialog is visible, so a late progress message
            // after dismissal does nothing.
            if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                updateProgressDialog.setProgress(msg.arg1);
            }
        }
        if (msg.what == 10100) {
            if (updateProgressDialog != null) {
                updateProgressDialog.show();
            }
        }
        if (msg.what == 10102) {
            if (updateProgressDialog != null) {
                updateProgressDialog.dismiss();
            }
        }
    }

    @OnClick({
            R.id.tv_rest_password,
            R.id.tv_notify,
            R.id.tv_clear_cache,
            R.id.tv_version_update,
            R.id.tv_about_us,
            R.id.tv_exit,
            R.id.setting_question
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.setting_question:
                startActivity(new Intent(this, AboutQuestionActivity.class));
                break;
            case R.id.tv_rest_password:
                //修改密码
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.tv_notify:
                //推送通知
                startActivity(PushNotifyActivity.class);
                break;
            case R.id.tv_clear_cache:
                //清除缓存
                startActivity(ClearCacheActivity.class);
                break;
            case R.id.tv_version_update:
                //版本更新
                settingPresenter.getVersion();
                break;
            case R.id.tv_about_us:
                //关于我们
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_exit:
                //退出登录
                int userId = DataStoreUtils.getInt("student_id", 0);
                if (userId > 0) {
                    // Removes the push alias of type "UserId" for this id; the result is only
                    // logged.
                    PushAgent.getInstance(MyApplication.getInstance()).deleteAlias(String.valueOf(userId), "UserId", (isSuccess, msg) -> {
                        LogUtils.e("示例学堂老师端：", msg);
                    });
                }
                // The agreement flag is read before clearData wipes stored data and is written
                // back, so it survives logout while everything else is cleared.
                boolean isAgree = DataStoreUtils.getBoolean("is_agree", false);
                DataStoreUtils.clearData();
                DataStoreUtils.put("is_agree", isAgree);
                // The login screen is started before finishAllActivity closes the open activities,
                // including this one.
                startActivity(LoginActivity.class);
                ActivityManagerUtil.getInstance().finishAllActivity();
                break;
            default:

                break;
        }
    }

    @Override
    public void updateUi(Object response, int what) {
        if (UiCode.GET_VERSION_CODE == what) {
            // The cast assumes a response tagged GET_VERSION_CODE is always a VersionBean.
            VersionBean.DataBean dataBean = ((VersionBean) response).getData();
            if (dataBean == null) {
                ToastUtil.show("当前已是最新版本");
                return;
            }
            // Only a strictly higher server code offers an update: with server code 12 and
            // installed version 12 the toast shows, with 13 the dialog opens.
            if (dataBean.getCode() <= PhoneUtils.getVersion(getActivity())) {
                ToastUtil.show("当前已是最新版本");
                return;
            }
            showUpdateDialog(dataBean);
        }
    }

    private void showUpdateDialog(VersionBean.DataBean data) {
        IOSDialog iosDialog = new IOSDialog(this);
        iosDialog.show();
        iosDialog.setDialogTitle("");
        iosDialog.setDialogContent("发现最新版本");
        iosDialog.setDialogCancel("取消");
        iosDialog.setDialogSure("更新");
        // When app_update is 0 the cancel button is hidden, so the dialog offers only the update
        // action.
        if (data.getApp_update() == 0) {
            iosDialog.hideCancelBtn();
        }
        iosDialog.setListener(new IOSDialog.DialogListener() {
            @Override
            public void sure() {
                // Writing the APK needs write permission; the download begins only after the check
                // passes.
                permissionsUtils.checkPermissions(AccountSettingActivity.this, Constants.WRITE_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        downApk(data);
                    }

                    @Override
                    public void refusePermissions() {
                        ToastUtil.show("请在设置中授予读写文件权限");
                    }
                });

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 下载apk
     */
    final void downApk(VersionBean.DataBean data) {
        String downUrl = data.getUrl();
        // The file name embeds the version code, e.g. code 13 gives "示例学堂老师端_13.APK" under
        // FileUtils.downloadPath.
        String savePath = FileUtils.downloadPath + "示例学堂老师端_" + data.getCode() + ".APK";
        File file = new File(savePath);
        // Any file left at this path from an earlier attempt is removed so the download writes a
        // fresh file.
        if (file.exists()) {
            file.delete();
        }
        DownloadUtils.download(downUrl, savePath, new DownloadUtils.DownloadListener() {
            @Override
            public void onFinish(String path) {
                // The progress dialog is dismissed before installation starts, and the file at
                // savePath is installed.
                mHandler.sendEmptyMessage(10102);
                installApk(file);
            }

            @Override
            public void onFail(String error) {
                mHandler.sendEmptyMessage(10102);
                // A partial file from the failed download is deleted so a retry starts clean.
                File file = new File(savePath);
                if (file.exists()) {
                    file.delete();
                }
                ToastUtil.show("更新出错");
            }

            @Override
            public void onProgress(int progress) {
                Message msg = mHandler.obtainMessage();
                msg.arg1 = progress;
                msg.what = 10101;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onStart() {
                mHandler.sendEmptyMessage(10100);
            }
        });
    }

}
