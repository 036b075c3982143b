/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by Maven
 * Central): builds an OptionsPickerView.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int layoutRes;
    private CustomListener customListener;
    private String title;
    private int titleSize;
    private boolean outSideCancelable = true;
    private String[] labels;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        title = text;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        labels = new String[]{label1, label2, label3};
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /**
     * Wheel styling (text size, line spacing, divider colour): the stand-in's wheels keep the
     * platform's look.
     */
    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, layoutRes, customListener, title, titleSize,
                outSideCancelable, labels);
    }
}
