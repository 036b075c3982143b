/*
 * Changes AppBarLayout.Behavior so that a fling of the app bar does not fight new input. On each
 * ACTION_DOWN it reads the inherited mScroller by reflection and aborts its animation before the
 * normal intercept logic runs. During non-touch nested scrolls it stops the child's nested scroll
 * once the app bar is fully expanded or fully collapsed. Both nested-scroll overrides call the
 * superclass first and then run the edge check.
 */
package com.quaravel.wallet.laijc.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    /**
     * This two-argument constructor is the one used when the behavior is inflated from a layout
     * attribute.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return abortFlingOnTouchDown(parent, child, ev);
    }

    // Stops a running fling of the app bar when a new touch starts.
    public boolean abortFlingOnTouchDown(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Only a fresh press aborts the fling; every action still returns the superclass result.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object o = getSuperFieldValue(this, "mScroller");
            if (o != null && o instanceof OverScroller) {
                ((OverScroller) o).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    // Reads a field declared two classes up the hierarchy via reflection; null if it cannot be read.
    private Object getSuperFieldValue(Object object, String name) {
        Object o = null;
        try {
            // The lookup starts two levels above the runtime class, so a subclass of this behavior
            // would search a different class; a missing field throws, the exception is caught and
            // the result stays null, so no abort happens.
            Field field = object.getClass().getSuperclass().getSuperclass().getDeclaredField(name);
            field.setAccessible(true);
            o = field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // The superclass moves the app bar first, so the edge check sees the offset after this
        // step; only the unconsumed dy is tested.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    // Ends a non-touch (fling) nested scroll once the app bar has reached its top or bottom edge.
    private void stopNestedScrollAtEdge(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int topAndBottomOffset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and -totalScrollRange means fully collapsed; with a
            // range of 300, a fling still pushing up (dy 12) at offset -300 is stopped, and so is
            // one pushing down (dy -5) at offset 0.
            if ((dy < 0 && topAndBottomOffset == 0) || (dy > 0 && topAndBottomOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

}
