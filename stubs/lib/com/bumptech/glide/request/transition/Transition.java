// Stand-in for Glide's Transition: this stand-in animates nothing.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
