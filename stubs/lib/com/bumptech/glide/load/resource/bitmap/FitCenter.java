// Stand-in for Glide's FitCenter: scales to fit inside the size, keeping the aspect ratio.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class FitCenter extends BitmapTransformation {

    /**
     * Ignores the pool, unlike Glide's FitCenter, which draws into a pooled bitmap.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap in, int w, int h) {
        float scale = Math.min(w / (float) in.getWidth(), h / (float) in.getHeight());
        return Bitmap.createScaledBitmap(in, Math.max(1, Math.round(in.getWidth() * scale)),
                Math.max(1, Math.round(in.getHeight() * scale)), true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("FitCenter".getBytes());
    }
}
