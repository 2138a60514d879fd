package lpt.academy.teacher;

import android.app.Application;
import android.content.Context;

/**
 * The application: the context behind the stored data and toasts.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * The open-notifications prompt is offered once a run.
     */
    private static boolean showOpenNotifyDialog = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        showOpenNotifyDialog = true;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static boolean isShowOpenNotifyDialog() {
        return showOpenNotifyDialog;
    }

    public static void setShowOpenNotifyDialog(boolean show) {
        showOpenNotifyDialog = show;
    }
}
