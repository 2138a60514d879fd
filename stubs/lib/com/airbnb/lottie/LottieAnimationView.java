// Stand-in for Lottie's LottieAnimationView, a renderer: an ImageView that plays no frames but
// reports the start and, after one second a run, the end of each animation to its listeners.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
    private String animationName;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageAssetsFolder(String folder) {
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void setAnimation(String assetName) {
        animationName = assetName;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void playAnimation() {
        if (animationName != null) {
            animator.start();
        }
    }
}
