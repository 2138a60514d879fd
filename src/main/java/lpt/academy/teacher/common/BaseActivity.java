/*
 * Base screen whose onCreate keeps one order: layout, view binding, entry in the shared activity
 * stack, the onViewBound hook and initView. Last comes EventBus registration, made only when a
 * subclass declares a @Subscribe method. onDestroy undoes these steps, and showDialog and
 * dismissDialog share one progress dialog that is made on first use.
 */
package lpt.academy.teacher.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import lpt.academy.teacher.dialog.ProgressDialog;
import lpt.academy.teacher.utils.ActivityManagerUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: sets the layout, binds the views, keeps the activity stack, registers
 * EventBus subscribers and owns the loading dialog.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private boolean subscriber;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife finds views in the layout just
        // set; onViewBound and initView then see the bound fields.
        unbinder = ButterKnife.bind(this);
        ActivityManagerUtil.getInstance().addActivity(this);
        onViewBound();
        initView();
        // Registration comes after initView, so a sticky event delivered on register finds views
        // and state already set up.
        subscriber = hasSubscriber();
        if (subscriber && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs after the views are bound and before initView.
     */
    protected void onViewBound() {
    }

    private boolean hasSubscriber() {
        // Walks from the concrete class up to, but not into, BaseActivity, so a @Subscribe method
        // in an intermediate base also counts. EventBus.register throws for a class with no
        // subscriber methods, which is why plain screens skip registering.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> c) {
        startActivity(new Intent(this, c));
    }

    public void showDialog() {
        // A finishing activity gets no dialog, because showing a window there can fail.
        if (isFinishing()) {
            return;
        }
        // Made once and reused, so repeated calls show a single dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        // Unregisters only when the flag saved in onCreate says this screen has subscriber
        // methods.
        if (subscriber) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManagerUtil.getInstance().removeActivity(this);
        // Guarded because unbinder is set only once onCreate reaches the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
