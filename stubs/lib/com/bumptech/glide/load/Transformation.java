// Stand-in for Glide's Transformation: changes a decoded resource.
package com.bumptech.glide.load;

public interface Transformation<T> {
    T transform(T resource, int outWidth, int outHeight);
}
