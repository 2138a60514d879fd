/*
 * Wraps a PopupWindow that is configured through a fluent Builder. build inflates the layout with
 * no parent and creates the popup at the builder's size and focus. It then applies the animation,
 * background and outside touch, and hands the popup and its content view to the listener so the
 * caller can wire up the children. When dimming is on, the activity window's alpha is lowered at
 * build time, before any show call, and set back to 1 when the popup is dismissed.
 */
package lpt.academy.teacher.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout, optionally dimming the screen behind it while it shows.
 */
public class CommonPopWindow {

    /**
     * Called once per build, after the popup is set up, with the inflated content and the layout
     * id it came from.
     */
    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View contentView, int layoutResId);
    }

    private final PopupWindow popupWindow;
    private final Activity activity;

    private CommonPopWindow(Builder builder, Activity activity) {
        this.activity = activity;
        // Without a parent, the layout root's own size attributes are dropped; the popup's size
        // comes from the builder and is wrap content by default.
        View contentView = LayoutInflater.from(activity).inflate(builder.layoutResId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setBackgroundDrawable(builder.background);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        if (builder.backgroundDark) {
            setWindowAlpha(builder.backgroundAlpha);
            // The dismiss listener exists only when dimming is on, and it always restores full
            // opacity rather than the alpha the window had before.
            popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        }
        if (builder.listener != null) {
            builder.listener.getChildView(popupWindow, contentView, builder.layoutResId);
        }
    }

    private void setWindowAlpha(float alpha) {
        // Acts on the whole activity window, so everything behind the popup fades.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The anchors given here may be views that are not on screen, so the popup hangs on the
     * window's own view.
     */
    public void showAsBottom(View anchor) {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showAsRight(View anchor) {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
    }

    public void showAsUp(View anchor) {
        // Moves the drop-down up by the anchor's height plus the popup's set height. With a height
        // from setSize, the popup's bottom therefore meets the anchor's top.
        popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - popupWindow.getHeight());
    }

    public static class Builder {
        private int layoutResId;
        private int animationStyle;
        private Drawable background;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private ViewClickListener listener;
        private boolean backgroundDark;
        /**
         * Stays 1 unless set, so enabling dimming alone leaves the window at full opacity.
         */
        private float backgroundAlpha = 1f;
        private boolean outsideTouchable;
        private boolean focusable;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CommonPopWindow build(Activity activity) {
            return new CommonPopWindow(this, activity);
        }
    }
}
