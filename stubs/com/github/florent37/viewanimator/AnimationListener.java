/*
 * Stand-in for ViewAnimator's com.github.florent37.viewanimator.AnimationListener (the library is
 * not served by Maven Central): the start and stop callbacks of an animation.
 */
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
