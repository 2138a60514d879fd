// Stand-in for Glide's RequestBuilder: reads the model (http URL, file, content Uri or resource id)
// off the main thread, decodes and transforms it, and hands the result to the target on the main
// thread; placeholder while loading, error resource on failure.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class RequestBuilder<T> {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "glide-load");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The model each view asked for last: an older load that ends later is dropped. */
    private static final Map<ImageView, Object> REQUESTED = new WeakHashMap<>();

    private final Context context;
    private final boolean asBitmap;
    private final RequestOptions options = new RequestOptions();
    private Object model;
    private RequestListener<T> listener;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions requestOptions) {
        requestOptions.applyTo(options);
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> requestListener) {
        this.listener = requestListener;
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        options.transform(new CenterCrop());
        return this;
    }

    public RequestBuilder<T> fitCenter() {
        options.transform(new FitCenter());
        return this;
    }

    public RequestBuilder<T> override(int width, int height) {
        options.override(width, height);
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        options.placeholder(resourceId);
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        options.error(resourceId);
        return this;
    }

    /**
     * Ignored here, as are priority, disallowHardwareConfig and dontAnimate below; Glide applies
     * each of them.
     */
    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder<T> priority(Priority priority) {
        return this;
    }

    public RequestBuilder<T> disallowHardwareConfig() {
        return this;
    }

    public RequestBuilder<T> dontAnimate() {
        return this;
    }

    /**
     * This stand-in keeps no cache, so there is nothing to load ahead.
     */
    public void preload() {
    }

    /**
     * Loads the full image unless override is set and adds no crop for the view's scale type,
     * while Glide sizes the load to the view and picks a transformation from its scale type.
     */
    public void into(ImageView view) {
        if (options.placeholderDrawable != null) {
            view.setImageDrawable(options.placeholderDrawable);
        } else if (options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        }
        final Object requested = model;
        REQUESTED.put(view, requested);
        start(new Target<T>() {
            @Override
            public void onResourceReady(T resource, Transition<? super T> transition) {
                if (REQUESTED.get(view) != requested) {
                    return;
                }
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else {
                    view.setImageDrawable((Drawable) resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (REQUESTED.get(view) == requested && options.errorId != 0) {
                    view.setImageResource(options.errorId);
                }
            }
        });
    }

    public <Y extends Target<T>> Y into(Y target) {
        start(target);
        return target;
    }

    /**
     * The listener is not called for this load, and a failure is the raw decode exception, where
     * Glide calls the listener and fails with a GlideException.
     */
    public FutureTarget<T> submit() {
        Result<T> result = new Result<>();
        EXECUTOR.execute(() -> {
            try {
                result.complete(decode());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }

    private static class Result<R> extends CompletableFuture<R> implements FutureTarget<R> {
        @Override
        public void onResourceReady(R resource, Transition<? super R> transition) {
            complete(resource);
        }
    }

    private void start(Target<T> target) {
        EXECUTOR.execute(() -> {
            T resource;
            GlideException failure = null;
            try {
                resource = decode();
            } catch (Exception e) {
                resource = null;
                failure = new GlideException("Failed to load " + model, e);
            }
            final T loaded = resource;
            final GlideException error = failure;
            MAIN.post(() -> {
                if (loaded == null) {
                    if (listener == null || !listener.onLoadFailed(error, model, target, true)) {
                        target.onLoadFailed(null);
                    }
                } else if (listener == null || !listener.onResourceReady(loaded, model, target, DataSource.REMOTE, true)) {
                    target.onResourceReady(loaded, null);
                }
            });
        });
    }

    @SuppressWarnings("unchecked")
    private T decode() throws IOException {
        Bitmap bitmap = null;
        if (model instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        } else if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else if (model != null) {
            try (InputStream in = open(model)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        for (Transformation<Bitmap> transformation : options.transformations) {
            bitmap = transformation.transform(bitmap, options.width, options.height);
        }
        return (T) (asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap));
    }

    private InputStream open(Object source) throws IOException {
        String text = source instanceof GlideUrl ? ((GlideUrl) source).toStringUrl() : String.valueOf(source);
        if (source instanceof File) {
            return new FileInputStream((File) source);
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(text).openConnection();
            // Timeouts are 15 seconds here; Glide's default is 2.5 seconds.
            connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(15));
            connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(15));
            // Any status but 200 fails here, where Glide accepts any 2xx response.
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + text);
            }
            return connection.getInputStream();
        }
        if (source instanceof Uri || text.startsWith("content:") || text.startsWith("file:")) {
            return context.getContentResolver().openInputStream(Uri.parse(text));
        }
        return new FileInputStream(text);
    }
}
