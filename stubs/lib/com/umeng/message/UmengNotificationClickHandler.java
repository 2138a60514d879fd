// Stand-in for Umeng push's UmengNotificationClickHandler: what the app does when the user opens
// one of its notifications.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
