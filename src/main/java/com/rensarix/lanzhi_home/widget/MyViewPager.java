/*
 * A ViewPager that decides on each move event whether its parent may intercept the gesture. It
 * compares horizontal and vertical travel since the previous event: horizontal-dominant movement
 * keeps the parent out, and vertical-dominant movement lets the parent take over. Every event
 * still reaches the pager's own dispatch.
 */
package com.rensarix.lanzhi_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.quaravel.libs.common.log.LogUtil;

public class MyViewPager extends ViewPager {
    /**
     * Raw screen coordinates of the previous down or move event. -1 until the first touch.
     */
    private int lastX = -1;
    private int lastY = -1;


    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates do not shift as the pager itself scrolls.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // Reset on each event, so the deltas cover only the step since the previous event, not the
        // whole gesture.
        int dealtX = 0;
        int dealtY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 保证子View能够接收到Action_move事件
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                LogUtil.info("MyViewPager","dealtX:="+dealtX);
                LogUtil.info("MyViewPager","dealtY:="+dealtY);
                // 拦截的判断依据是左右滑动
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
