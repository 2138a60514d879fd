// Stand-in for ImmersionBar 2.x: sets the status bar colour from a colour resource.
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    private final Activity activity;
    private int color;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        color = activity.getColor(colorRes);
        return this;
    }

    public void init() {
        activity.getWindow().setStatusBarColor(color);
    }
}
