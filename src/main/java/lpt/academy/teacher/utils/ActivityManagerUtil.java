/*
 * A process-wide registry: callers add and remove activities, and finishAllActivity finishes each
 * registered activity that is not already finishing, then empties the stack.
 */
package lpt.academy.teacher.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities, so that login, logout and exit can finish them all.
 */
public class ActivityManagerUtil {

    public static Stack<Activity> activityStack = new Stack<>();

    private static final ActivityManagerUtil instance = new ActivityManagerUtil();

    public static ActivityManagerUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // The loop runs over a copy, so removeActivity calls made while an activity finishes
        // cannot change the list being iterated.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
