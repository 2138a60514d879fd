// Stand-in for Umeng push's PushAgent, an outside push service: it keeps the aliases that the app
// sets and answers each call at once, and hands a notification that the user opens to the app's
// click handler.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;
    private final Map<String, String> aliases = new HashMap<>();
    private final Context context;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, "alias " + type + "=" + alias + " added");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = alias.equals(aliases.get(type));
        if (removed) {
            aliases.remove(type);
        }
        callBack.onMessage(removed, removed ? "alias " + type + "=" + alias + " deleted" : "no such alias");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /**
     * The push service's part: the user opened a notification with these extras.
     */
    public void openNotification(com.umeng.message.entity.UMessage message) {
        if (clickHandler != null) {
            clickHandler.dealWithCustomAction(context, message);
        }
    }

}
