/*
 * Loads images through Glide into ImageViews, into a bitmap callback or as a blocking result,
 * using shared request presets for placeholder, error image, caching and priority. Most display
 * methods first call preload() for a model and then start a second request for the same model into
 * the view, so the source is fetched into Glide's caches alongside the visible load. Except in
 * displayCustomImage, a String model beginning with "http" is wrapped in QNCacheGlideUrl and every
 * other model is passed on unchanged. Each getOptions variant builds a new RequestOptions, so
 * callers can add transforms to the returned object without affecting other loads.
 */
package lpt.academy.teacher.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.ExecutionException;

import lpt.academy.teacher.R;

/**
 * Holds only static helpers and no state; each display method takes a Context and returns early
 * when it is null.
 */
public class ImageViewUtils {

    /**
     * Avatar preset: round_defautimage serves as both placeholder and error drawable, with every
     * other setting taken from getOptions(int, int).
     */
    public static RequestOptions getOptionsHead(){
        return getOptions(R.drawable.round_defautimage, R.drawable.round_defautimage);
    }

    /**
     * -1 使用默认占位图
     */
    @SuppressLint("CheckResult")
    public static RequestOptions getOptions(int placeholder, int error){
        // -1 in either argument selects main_qs_land; e.g. getOptions(-1, R.drawable.img_error)
        // shows main_qs_land while loading and img_error on failure. The RequestOptions is new and
        // unlocked, so each call below changes it in place and its return value can be ignored,
        // which is why the CheckResult lint is suppressed.
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder == -1 ? R.drawable.main_qs_land : placeholder);
        options.error(error == -1 ? R.drawable.main_qs_land : error);
        // Keeps the memory cache on and caches both source and transformed data on disk, so a
        // preload made with these options can serve the follow-up request.
        options.skipMemoryCache(false);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.priority(Priority.HIGH);
        // Hardware bitmaps cannot have their pixels read or be drawn into a software Canvas, so
        // disallowing them keeps returned bitmaps usable by code such as a BitmapListener.
        options.disallowHardwareConfig();
        options.dontAnimate();
        return options;
    }

    public static RequestOptions getOptions(ImageView iv, int error){
        RequestOptions options = new RequestOptions();
        // The drawable iv shows at call time becomes the placeholder, so the old image stays
        // visible until the new one arrives; iv must be non-null here. An error argument of -1
        // selects ic_launcher.
        options.placeholder(iv.getDrawable());
        options.error(error == -1 ? R.mipmap.ic_launcher : error);
        options.fitCenter();
        options.skipMemoryCache(false);
        // RESOURCE stores only the decoded, fitCenter-transformed result on disk, not the original
        // data.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.priority(Priority.HIGH);
        options.disallowHardwareConfig();
        options.dontAnimate();
        return options;
    }

    public static RequestOptions getOptions(){
        // Both -1, so main_qs_land is the placeholder and the error image.
        return  getOptions(-1, -1);
    }

    /**
     * 加载图片并通过回调返回Bitmap
     */
    public static void displayCustomImage(Context context, final Object obj, final BitmapListener listener) {
        if (context == null) return;
        // Warms Glide's caches with the same options as the bitmap request below; obj is used as
        // given, even for an http String.
        Glide.with(context).load(obj).apply(getOptions()).preload();
        // SimpleTarget's no-argument constructor asks for the original image size, so the bitmap
        // is not scaled to any view; the null check lets callers omit the listener.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onSetBitmap(resource);
                }
            }
        };
        // asBitmap makes Glide decode a Bitmap, which is the type the target expects.
        Glide.with(context)
                .asBitmap()
                .apply(getOptions())
                .load(obj)
                .into(target);
    }

    /**
     * 普通加载图片
     * @param context
     * @param obj
     */
    public static void displayImage(Context context, final Object obj, final ImageView iv, final int errorImg) {
        if (context == null) return;
        // A String starting with "http", such as one beginning "https", is wrapped in
        // QNCacheGlideUrl; a resource id, File or non-http String such as a local path reaches
        // Glide as is.
        Glide.with(context)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions(errorImg, errorImg))
                .preload();
        // load is called twice on one builder and the later call replaces the model, so the view
        // request uses the same wrapped model as the preload above. errorImg serves as both
        // placeholder and error image, with -1 meaning main_qs_land.
        Glide.with(context)
                .load(obj)
                .apply(getOptions(errorImg,errorImg))
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions(errorImg,errorImg))
                .into(iv);
    }
    /**
     * 不限制加载大小 但是适应imageview的大小
     * @param context
     * @param obj
     * @param iv
     */
    public static void displayImage(Context context, final Object obj, final ImageView iv) {
        if (context == null) return;
        // Passes -1, so main_qs_land is shown while loading and on failure.
        displayImage(context, obj, iv, -1);
    }

    public static void displayImagenew(Context context, final Object obj, final ImageView iv, int errorImg) {
        if (context == null) return;
        // Same request as displayImage with an error image, but with no cache-warming preload
        // first.
        Glide.with(context)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions(errorImg,errorImg))
                .into(iv);
    }

    public static void displayImage1(Context context, final Object obj, final ImageView iv) {
        if (context == null) return;
        // Decodes at most 1000 by 1000 pixels before fitCenter scales the result into the view,
        // and uses its own loading and error drawables instead of a getOptions preset; no preload
        // is made.
        Glide.with(context)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .override(1000, 1000)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.img_error)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .disallowHardwareConfig()
                .dontAnimate()
                .into(iv);
    }
    /**
     * 普通加载圆环图片 暂时无边框
     * @param context
     * @param obj
     */
    @SuppressLint("CheckResult")
    public static void displayRoundedImage(Context context, final Object obj, final ImageView iv, int errorImg){
        if (context == null) return;
        // The application context ties these requests to the app's lifecycle rather than an
        // activity's, so they are not paused or cleared when a screen stops.
        Glide.with(context.getApplicationContext())
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions()).preload();
        RequestOptions mOption = getOptions(errorImg,errorImg);
        // CenterCrop then CircleCrop, in that order, turns the decoded bitmap into a circle; the
        // returned options are a fresh object, so this transform affects only this load.
        mOption.transform(new CenterCrop(),new CircleCrop());
        Glide.with(context.getApplicationContext())
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(mOption)
                .into(iv);
    }
    /**
     * 圆环图片加空心边框
     * @param context
     * @param obj
     * @param iv
     * @param width 边框宽度
     */
    @SuppressLint("CheckResult")
    public static void displayRoundedImage1(Context context, final Object obj, final ImageView iv, int ignored, int width){
        if (context == null) return;
        Glide.with(context).load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions(R.drawable.defaut_image1,R.drawable.defaut_image1)).preload();
        // Placeholder and error are fixed to defaut_image1 for both the preload and the display
        // request.
        RequestOptions mOption = getOptions(R.drawable.defaut_image1,R.drawable.defaut_image1);
        mOption.transform(new CenterCrop(),new CircleCrop());
        // A second transform call on the same options, passing the application context, the border
        // width and white and color_B0A18A resolved from resources to
        // GlideCircleTransformWithBorder.
        mOption.transform(new GlideCircleTransformWithBorder(
                context.getApplicationContext(),
                width,
                context.getResources().getColor(R.color.white),
                context.getResources().getColor(R.color.color_B0A18A)));
        Glide.with(context)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(mOption)
                .into(iv);
    }

    /**
     * 圆环头像加边框，不使用磁盘缓存
     * @param context
     * @param obj
     * @param iv
     * @param width 边框宽度
     */
    @SuppressLint("CheckResult")
    public static void displayRoundedImage(Context context, final Object obj, final ImageView iv, int ignored, int width){
        if (context == null) return;
        Glide.with(context.getApplicationContext())
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptionsHead()).preload();
        // Uses the avatar preset, so round_defautimage is placeholder and error image.
        RequestOptions mOption = getOptionsHead();
        mOption.transform(new CenterCrop(),new CircleCrop());
        mOption.transform(new GlideCircleTransformWithBorder(
                context.getApplicationContext(),
                width,
                context.getResources().getColor(R.color.color_EBE6DE),
                context.getResources().getColor(R.color.color_B0A18A)));
        // diskCacheStrategy is set after apply, so NONE overrides the ALL from getOptionsHead for
        // this request only; the preload above still uses ALL.
        Glide.with(context.getApplicationContext())
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(mOption)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    /**
     * 圆形图片 头像
     * @param context
     * @param obj
     * @param iv
     *
     */
    @SuppressLint("CheckResult")
    public static void displayRoundedImageHead(Context context, final Object obj, final ImageView iv){

        if (context == null) return;
        Glide.with(context.getApplicationContext())
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions(R.drawable.defaut_image,R.drawable.defaut_image)).preload();
        // Circle avatar with no border, using defaut_image as both placeholder and error image.
        RequestOptions mOption = getOptions(R.drawable.defaut_image,R.drawable.defaut_image);
        mOption.transform(new CenterCrop(),new CircleCrop());
        Glide.with(context.getApplicationContext())
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(mOption)
                .into(iv);
    }

    public static void displayImageHead(Context context, final Object obj, final ImageView iv, int error, int placeholder) {
        if (context == null) return;
        // getOptions takes the placeholder first, so the arguments are passed in reverse of this
        // method's parameter order; -1 in either picks main_qs_land.
        Glide.with(context.getApplicationContext())
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions(placeholder, error)).preload();
        Glide.with(context.getApplicationContext())
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions(placeholder, error))
                .into(iv);
    }

    /**
     * Receives the full-size bitmap from displayCustomImage once Glide has decoded it.
     */
    public interface BitmapListener{
        void onSetBitmap(Bitmap bitmap);
    }
    /**
     * Called by displayFilletImageVideo when its load fails.
     */
    public interface BitmapErrorListener{
        void onError();
    }
//显示gif图片
    public static void displayGifImage(Context context, final Object obj, final ImageView iv) {
        if (context == null) return;
        Glide.with(context)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions()).preload();
        // Starts from the getOptions() defaults, then sets centerCrop and swaps the disk strategy
        // to AUTOMATIC, which lets Glide decide what to cache based on where the data came from.
        RequestOptions options = getOptions();
        options.centerCrop();
        options.priority(Priority.HIGH);
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载圆角图片
     * @param obj
     * @param iv
     * @param errorImg 错误占位图
     * @param radiu 圆角弧度
     */
    @SuppressLint("CheckResult")
    public static void displayFilletImage(Context mContext,Object obj,ImageView iv,int errorImg,int radiu){
        if (mContext == null) return;
        // The preload uses the plain default options, without errorImg or the rounding transform.
        Glide.with(mContext)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions()).preload();
        RequestOptions options = getOptions(errorImg,errorImg);
        // RoundedCorners requires a radius above 0, so a converted radius of 0 or less falls back
        // to 5 pixels; e.g. when dip2px returns 0, RoundedCorners(5) is used. FitCenter runs
        // first, so corners are rounded on the scaled image.
        options.transform(new FitCenter(),new RoundedCorners(ScreenUtil.dip2px(mContext, radiu) > 0 ? ScreenUtil.dip2px(mContext, radiu) : 5));
        Glide.with(mContext)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(options)
                .into(iv);
    }

    /**
     * Same rounded-corner load as displayFilletImage plus a failure listener; listener must be
     * non-null, since onError is called without a check whenever the load fails.
     */
    @SuppressLint("CheckResult")
    public static void displayFilletImageVideo(Context mContext, Object obj, ImageView iv, int errorImg, int radiu, final BitmapErrorListener listener){
        if (mContext == null) return;
        Glide.with(mContext)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions()).preload();
        RequestOptions options = getOptions(errorImg,errorImg);
        options.transform(new FitCenter(),new RoundedCorners(ScreenUtil.dip2px(mContext, radiu) > 0 ? ScreenUtil.dip2px(mContext, radiu) : 5));
        Glide.with(mContext)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Logs the GlideException message, or "null" when Glide supplies no
                        // exception.
                        LogUtils.e("加载失败 errorMsg:"+ (e!=null?e.getMessage():"null"));
                        listener.onError();
                        // Returning false lets Glide go on to show the error drawable in iv after
                        // this callback.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // false leaves Glide to set the loaded drawable into iv as usual.
                        return false;
                    }
                })
                .apply(options)
                .into(iv);
    }

    public static void displayImageOneImgWithDifferentImg(Context context, final Object obj, final ImageView iv) {
        if (context == null) return;
        // getOptions(iv, -1) keeps the view's current drawable as the placeholder and shows
        // ic_launcher on error; both calls read iv's drawable at the moment this method runs.
        Glide.with(context)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions(iv,-1)).preload();
        Glide.with(context)
                .load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj)
                .apply(getOptions(iv,-1))
                .into(iv);
    }
    /**
     * Blocks until the bitmap is decoded at its original size, because submit() without dimensions
     * asks for the full image. Glide refuses to wait on the main thread, so this must run on a
     * background thread; a failed load surfaces as ExecutionException.
     */
    public static Bitmap getBitmap(Context context, Object obj) throws ExecutionException, InterruptedException {
        RequestBuilder<Bitmap>  requestBuilder = Glide.with(context)
                .asBitmap();
        requestBuilder = requestBuilder.load(obj instanceof String && obj != null && ((String.valueOf(obj)).startsWith("http")) ? new QNCacheGlideUrl(String.valueOf(obj)) : obj);
        FutureTarget<Bitmap> target = requestBuilder.submit();
        return  target.get();
    }
}
