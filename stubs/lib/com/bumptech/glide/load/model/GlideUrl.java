// Stand-in for Glide's GlideUrl: a URL to load, with its cache key.
package com.bumptech.glide.load.model;

public class GlideUrl {

    private final String url;

    public GlideUrl(String url) {
        this.url = url;
    }

    public String getCacheKey() {
        return url;
    }

    public String toStringUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
