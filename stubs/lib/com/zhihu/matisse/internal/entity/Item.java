// Stand-in for Matisse's Item: one picked image with its type, size in bytes and pixels.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final Uri uri;
    public final String mimeType;
    public final long size;
    public final int width;
    public final int height;

    public Item(Uri uri, String mimeType, long size, int width, int height) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }
}
