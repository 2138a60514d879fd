// Stand-in for Glide's CustomTarget.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/**
 * Has no sized constructor, unlike Glide's.
 */
public abstract class CustomTarget<T> implements Target<T> {
    public abstract void onLoadCleared(Drawable placeholder);
}
