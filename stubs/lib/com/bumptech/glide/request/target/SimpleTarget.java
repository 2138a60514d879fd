// Stand-in for Glide's SimpleTarget.
package com.bumptech.glide.request.target;

public abstract class SimpleTarget<T> implements Target<T> {
}
