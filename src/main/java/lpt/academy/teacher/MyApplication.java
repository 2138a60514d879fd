package lpt.academy.teacher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

import lpt.academy.teacher.event.NotifyEvent;

/**
 * The application: the context behind the stored data and toasts, and the push service's setup.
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
        // An opened notification is kept for the main screen, which loads its page; the app comes
        // to the front by its own launch path.
        PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                EventBus.getDefault().postSticky(new NotifyEvent(msg.extra.get("type"), msg.extra.get("url")));
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        });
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
