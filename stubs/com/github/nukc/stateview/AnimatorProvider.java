/*
 * Stand-in for StateView's AnimatorProvider (com.github.nukc.stateview), a library that no
 * registry here serves: the animators a state view plays when it shows or hides a view.
 */
package com.github.nukc.stateview;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {

    Animator showAnimation(View view);

    Animator hideAnimation(View view);
}
