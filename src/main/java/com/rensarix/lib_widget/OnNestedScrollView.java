package com.rensarix.lib_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 页面根部的滚动容器（可嵌套滚动）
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
