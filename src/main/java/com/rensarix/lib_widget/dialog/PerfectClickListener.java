/*
 * Filters repeated clicks: a subclass implements onNoDoubleClick, which runs for a click on a
 * different view than last time, or on the same view more than 1000 ms after its last accepted
 * click.
 */
package com.rensarix.lib_widget.dialog;

import android.view.View;

import java.util.Calendar;

/**
 * <p>描述：      防重复点击方法
 */

public abstract  class PerfectClickListener implements View.OnClickListener
{
    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private int id = -1;

    @Override
    public void onClick(View v)
    {
        Calendar mCalendar = Calendar.getInstance();
        long currentTime = mCalendar.getTimeInMillis();
        int viewId = v.getId();
        if (id != viewId)
        {
            id = viewId;
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
        else
        {
            // For example, after a click accepted at 0 ms, one at 1000 ms is ignored and one at
            // 1001 ms passes; ignored clicks do not move lastClickTime.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME)
            {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

    }

    protected abstract void onNoDoubleClick(View view);
}
