/*
 * Base class for the app's dialogs. Subclasses supply a layout id and an initView hook; onCreate
 * inflates the layout, runs initView, and then applies the stored gravity to the window. show()
 * refuses to open when the owning activity is gone, and after opening it sizes the window to a
 * fraction of the screen width. dismissTask can be posted to mHandler for an automatic close, and
 * dismiss() removes any such pending task.
 */
package lpt.academy.teacher.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.utils.ScreenUtil;

public abstract class BaseDialog extends Dialog {

    /*上下文环境*/
    public BaseActivity mContext;

    /*handler*/
    public Handler mHandler;

    class MyHandler extends Handler {
        private MyHandler(BaseDialog dialog) {

            WeakReference<BaseDialog> baseDialogWeakReference = new WeakReference<BaseDialog>(dialog);
        }

        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /*显示位置*/
    private int gravity = Gravity.CENTER;

    /*取消延时*/
    protected int dismissDelay=60*1000;
    
    private double screen = 0.9;

    protected Runnable dismissTask = new Runnable() {

        @Override
        public void run() {
            // A delayed close does nothing once the owning activity is null or finishing.
            if (mContext == null || mContext.isFinishing()) {

                return;
            }
            dismiss();
        }
    };

    public BaseDialog(@NonNull BaseActivity context) {

        super(context);
        this.mContext = context;
        mHandler = new MyHandler(this);

    }

    public BaseDialog(@NonNull BaseActivity context, int themeResId) {

        super(context, themeResId);
        this.mContext = context;

        mHandler = new MyHandler(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 设置窗口尺寸
     */
    protected void setWindowSize() {

        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        // The width is the screen width times the fraction, truncated; for example 1080 px × 0.9
        // gives 972 px.
        dialogParams.width = (int) (ScreenUtil.getWidth(mContext) * screen);
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogParams);
    }

    @Override
    public void dismiss() {

        if (mHandler != null) {
            // Removes a pending dismissTask, so a delayed close posted earlier cannot close the
            // dialog again if it is shown later.
            mHandler.removeCallbacks(dismissTask);
        }
        super.dismiss();
    }

    public int getGravity() {

        return gravity;
    }

    /*每次初始化都会调用*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // initView runs after setContentView so that subclass view lookups find the inflated
        // layout. setCanceledOnTouchOutside(false) comes first so that initView can override it.
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        initView();
        // Gravity is read only here, so setGravity must be called before the dialog is first
        // created if it is to affect the window.
        getWindow().getAttributes().gravity = gravity;
        try {
            // The null check below covers a window that has no such divider.
            int divider = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divideView = findViewById(divider);
            if (divideView != null)
                divideView.setBackgroundResource(R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置窗口位置
     */
    public void setGravity(int gravity) {

        this.gravity = gravity;
    }

    /**
     * 设置窗口宽度，默认0.9
     */
    public void setScreen(double screen) {

        this.screen = screen;
    }

    /**
     * 自动根据Activity开关决定是否显示对话框；
     */
    @Override
    public void show() {

        if (mContext == null) {
            return;
        }
        if (mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // setWindowSize runs after super.show(), which creates the dialog through onCreate, so
        // subclass overrides of it work on a dialog that already has its content.
        super.show();
        setWindowSize();
    }
}
