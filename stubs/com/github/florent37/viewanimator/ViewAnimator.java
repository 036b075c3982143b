/*
 * Stand-in for ViewAnimator's com.github.florent37.viewanimator.ViewAnimator (the library is not
 * served by Maven Central): runs the animations an AnimationBuilder collected, as one AnimatorSet.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public class ViewAnimator {
    final AnimationBuilder builder;

    ViewAnimator(AnimationBuilder builder) {
        this.builder = builder;
    }

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    public ViewAnimator start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(builder.animators);
        set.setDuration(builder.duration);
        if (builder.interpolator != null) {
            set.setInterpolator(builder.interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (builder.startListener != null) {
                    builder.startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (builder.stopListener != null) {
                    builder.stopListener.onStop();
                }
            }
        });
        set.start();
        return this;
    }
}
