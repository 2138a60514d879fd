// Stand-in for Umeng's Meizu channel receiver, a plain stand-in of the push service: it receives
// the vendor's broadcasts and, with no push service here, does nothing with them.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
