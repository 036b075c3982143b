package com.rensarix.lib_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling root of the long form screens: a NestedScrollView that forms take as their
 * outer view.
 */
public class OnNestedScrollView extends NestedScrollView {

    public OnNestedScrollView(Context context) {
        super(context);
    }

    public OnNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
