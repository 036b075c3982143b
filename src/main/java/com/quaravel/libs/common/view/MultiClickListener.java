/*
 * Touch listener that runs an action once a view is pressed a required number of times in quick
 * succession, resetting the count after the action fires.
 */
package com.quaravel.libs.common.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 多连击监听
 */
public class MultiClickListener implements View.OnTouchListener{
    private Runnable action;
    private long clickCount;
    private int requiredCount;
    private long lastClickTime;
    public MultiClickListener(Runnable action, int requiredCount) {
        this.action = action;
        this.requiredCount = requiredCount;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long current = System.currentTimeMillis();
                // The gap is measured between consecutive presses, e.g. with requiredCount 3,
                // presses at 0, 900 and 1800 ms reach 3, while a 1200 ms gap restarts at 1.
                if (current - lastClickTime < 1000) {
                    clickCount += 1;
                } else {
                    clickCount = 1;
                }
                lastClickTime = current;
                break;
            case MotionEvent.ACTION_UP:
                if (clickCount >= requiredCount) {
                    action.run();
                    clickCount = 0;
                    lastClickTime = 0;
                }
                break;
        }
        // Consumes every event, so the view's own click handling does not run.
        return true;
    }
}
