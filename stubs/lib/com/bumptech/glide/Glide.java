// Stand-in for Glide: entry point; each request loads off the main thread (see RequestBuilder).
// As Glide does, it refuses a load for a destroyed activity or a detached fragment.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class Glide {

    public static RequestManager with(Context context) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
        return new RequestManager(context);
    }

    public static RequestManager with(Fragment fragment) {
        if (fragment.getContext() == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
        }
        return new RequestManager(fragment.getContext());
    }
}
