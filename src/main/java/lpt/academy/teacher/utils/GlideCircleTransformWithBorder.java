/*
 * A Glide transformation that crops the centre square of the source into a circle. It then draws a
 * border ring of borderWidth pixels and a 1-pixel outer ring over the circle's edge.
 */
package lpt.academy.teacher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * A round picture with a border ring (borderColor) and a thin outer ring (secondColor).
 */
public class GlideCircleTransformWithBorder extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;
    private final int secondColor;

    public GlideCircleTransformWithBorder(Context context, int borderWidth, int borderColor, int secondColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.secondColor = secondColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The output side is the shorter source side, and outWidth and outHeight are not used; a
        // 400x300 source gives a 300x300 result.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the shader so the source centre lands on the centre of the square; for a 400x300
        // source, x moves by -50 and y by 0.
        matrix.setTranslate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The picture circle stops borderWidth pixels inside the edge, leaving room for the ring.
        canvas.drawCircle(radius, radius, radius - borderWidth, paint);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(borderWidth);
        ring.setColor(borderColor);
        // A stroke is centred on its path, so a radius of radius - borderWidth / 2 makes the ring
        // fill exactly the band between the picture and the edge.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, ring);
        ring.setStrokeWidth(1);
        ring.setColor(secondColor);
        // Drawn last, on the outermost half pixel, so it lies over the border colour.
        canvas.drawCircle(radius, radius, radius - 0.5f, ring);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key includes all three settings, so bitmaps made with different settings are cached
        // apart.
        messageDigest.update(("GlideCircleTransformWithBorder" + borderWidth + borderColor + secondColor).getBytes());
    }
}
