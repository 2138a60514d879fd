// Stand-in for Glide's CenterCrop: scales to fill and crops the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class CenterCrop extends BitmapTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap in, int w, int h) {
        float scale = Math.max(w / (float) in.getWidth(), h / (float) in.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((w - in.getWidth() * scale) / 2f, (h - in.getHeight() * scale) / 2f);
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // Always draws into a new bitmap, even when the size already matches, where Glide returns
        // the input.
        new Canvas(out).drawBitmap(in, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("CenterCrop".getBytes());
    }
}
