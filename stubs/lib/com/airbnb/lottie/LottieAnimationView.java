// Stand-in for Lottie's LottieAnimationView, a renderer: an ImageView that plays no frames but
// reports the start and, after one second a run, the end of each animation to its listeners. As
// Lottie does, a view taken off its window cancels a running animation (no end is reported).
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends ImageView {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private String animationName;
    private boolean running;
    private final Runnable end = () -> {
        running = false;
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationEnd(animator);
        }
    };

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
        listeners.add(listener);
    }

    public void playAnimation() {
        if (animationName == null) {
            return;
        }
        removeCallbacks(end);
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(animator);
        }
        running = true;
        postDelayed(end, animator.getDuration() * (animator.getRepeatCount() + 1));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (running) {
            running = false;
            removeCallbacks(end);
            for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCancel(animator);
            }
        }
        super.onDetachedFromWindow();
    }
}
