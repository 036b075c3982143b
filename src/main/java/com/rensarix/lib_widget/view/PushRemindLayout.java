/*
 * Shows one badge text view. Each addRemindView call removes all children before adding the new
 * badge, so at most one badge view remains after the call.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the push-notification remind badge of a menu row: addRemindView shows the remind text,
 * replacing the one shown before.
 */
public class PushRemindLayout extends FrameLayout {

    public PushRemindLayout(Context context) {
        this(context, null);
    }

    public PushRemindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRemindView(String remind) {
        // This also clears any children declared for this layout in XML.
        removeAllViews();
        TextView remindView = new TextView(getContext());
        remindView.setText(remind);
        remindView.setTextColor(Color.WHITE);
        // A plain setTextSize value is in sp.
        remindView.setTextSize(10);
        remindView.setBackgroundColor(Color.parseColor("#FF3333"));
        // 4 dp, truncated to px, of horizontal padding only; the badge keeps no vertical padding.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        remindView.setPadding(pad, 0, pad, 0);
        addView(remindView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
