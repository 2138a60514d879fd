/*
 * Extends the base screen with a title bar found in onViewBound, a handler whose messages reach
 * handlerCallBack on the main thread, and routing of permission results. A permission result goes
 * to PermissionGen when a method in this screen's class chain is annotated with that request code,
 * and to permissionsUtils otherwise. installApk hands a file to the system installer through a
 * content uri, and onDestroy drops queued handler messages before the base teardown.
 */
package lpt.academy.teacher.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import lpt.academy.teacher.utils.PermissionsUtils;

/**
 * A screen with an optional TitleBar (getTitleBarId, 0 for none), a main-thread handler that
 * hands its messages to handlerCallBack, and the permission results.
 */
public abstract class UIActivity extends BaseActivity implements OnTitleBarListener {

    /**
     * Created with the activity, so any thread may post to it. Messages arrive in handlerCallBack,
     * which does nothing unless a subclass overrides it.
     */
    public Handler mHandler = new UIHandler(this);

    protected PermissionsUtils permissionsUtils = new PermissionsUtils();

    private TitleBar titleBar;

    protected abstract int getTitleBarId();

    private static class UIHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep a closed activity alive; a message
         * that arrives after the activity is collected is dropped.
         */
        private final WeakReference<UIActivity> activity;

        UIHandler(UIActivity activity) {
            // Bound to the main looper, so handlerCallBack runs on the UI thread whatever thread
            // sends the message.
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UIActivity target = activity.get();
            if (target != null) {
                target.handlerCallBack(msg);
            }
        }
    }

    public void handlerCallBack(Message msg) {
    }

    @Override
    protected void onViewBound() {
        // Runs from the base onCreate after binding, so findViewById sees the layout. An id of 0,
        // or one that is not a TitleBar, leaves titleBar null and the bar without a listener.
        if (getTitleBarId() != 0) {
            View view = findViewById(getTitleBarId());
            if (view instanceof TitleBar) {
                titleBar = (TitleBar) view;
                titleBar.setOnTitleBarListener(this);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Mirrors the title onto the bar when there is one; a call before onViewBound sets only
        // the window title.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onLeftClick(View v) {
        // The bar's left button closes the screen.
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    /**
     * A request code that this screen's @PermissionSuccess/@PermissionFail methods name belongs
     * to PermissionGen; any other belongs to permissionsUtils.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For example, a screen with @PermissionSuccess(requestCode = 100) sends result 100 to
        // PermissionGen, while a result for code 101 goes to permissionsUtils.
        if (isPermissionGenCode(requestCode)) {
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } else if (permissionsUtils != null) {
            permissionsUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    private boolean isPermissionGenCode(int requestCode) {
        // Stops below UIActivity and checks both annotations on every declared method, so a code
        // named only on a fail method still counts.
        for (Class<?> c = getClass(); c != null && c != UIActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
                PermissionFail fail = method.getAnnotation(PermissionFail.class);
                if ((success != null && success.requestCode() == requestCode)
                        || (fail != null && fail.requestCode() == requestCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hands a downloaded apk to the system installer.
     */
    protected void installApk(File file) {
        // The authority is the package name plus .fileprovider and must match a provider the app
        // declares. The read grant lets the installer open the content uri.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start in a task of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Clears queued messages and callbacks so that none reach handlerCallBack after the screen
        // is torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
