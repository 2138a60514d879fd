// Stand-in for Glide's RequestOptions: each call changes this object and returns it.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestOptions {

    public int placeholderId;
    public Drawable placeholderDrawable;
    public int errorId;
    public int width;
    public int height;
    public List<Transformation<Bitmap>> transformations = new ArrayList<>();

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        // Both placeholders are kept and RequestBuilder shows the drawable whenever set; in Glide
        // setting one clears the other.
        placeholderDrawable = drawable;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Ignored, as are the next four calls; Glide applies each of them.
     */
    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions priority(Priority priority) {
        return this;
    }

    public RequestOptions disallowHardwareConfig() {
        return this;
    }

    public RequestOptions dontAnimate() {
        return this;
    }

    public RequestOptions fitCenter() {
        return transform(new FitCenter());
    }

    public RequestOptions centerCrop() {
        return transform(new CenterCrop());
    }

    @SafeVarargs
    public final RequestOptions transform(Transformation<Bitmap>... transforms) {
        transformations = new ArrayList<>(Arrays.asList(transforms));
        return this;
    }

    public RequestOptions transform(Transformation<Bitmap> transform) {
        transformations = new ArrayList<>();
        transformations.add(transform);
        return this;
    }

    /**
     * Copies what these options set onto the target.
     */
    public void applyTo(RequestOptions target) {
        if (placeholderId != 0) target.placeholderId = placeholderId;
        if (placeholderDrawable != null) target.placeholderDrawable = placeholderDrawable;
        if (errorId != 0) target.errorId = errorId;
        if (width != 0) target.width = width;
        if (height != 0) target.height = height;
        if (!transformations.isEmpty()) target.transformations = new ArrayList<>(transformations);
    }
}
