/*
 * Builds an empty-list placeholder in code: a vertical, horizontally centred layout with an image
 * above 14sp grey text, 12dp apart. Each setter changes one of the two child views or the padding
 * and returns this, so calls chain, e.g. new CommonEmptyView(ctx).setTipsImg(id).setTipsTxt(text).
 */
package com.rensarix.lib_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表空页面：图片与提示文字，设置方法可链式调用
 */
public class CommonEmptyView extends LinearLayout {

    private final ImageView tipsImage;
    private final TextView tipsText;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The view sets its own full-width, wrap-height params here, and a parent that adds it
        // with other params replaces them.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tipsImage = new ImageView(context);
        addView(tipsImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tipsText = new TextView(context);
        tipsText.setGravity(Gravity.CENTER);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipsText.setTextColor(0xFF999999);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12dp converted to pixels: at density 3.0 this gives 36px, and the cast drops any
        // fraction.
        textParams.topMargin = (int) (12 * context.getResources().getDisplayMetrics().density);
        addView(tipsText, textParams);
    }

    public CommonEmptyView setTipsImg(int resId) {
        tipsImage.setImageResource(resId);
        return this;
    }

    /**
     * 图片宽高（px）
     */
    public CommonEmptyView setTipsImgParams(int width, int height) {
        // The cast holds because the image was added with LinearLayout params in the constructor;
        // width and height are in pixels, not dp.
        LayoutParams params = (LayoutParams) tipsImage.getLayoutParams();
        params.width = width;
        params.height = height;
        tipsImage.setLayoutParams(params);
        return this;
    }

    public CommonEmptyView setTipsTxt(String text) {
        tipsText.setText(text);
        return this;
    }

    public CommonEmptyView setTipsTxt(int resId) {
        tipsText.setText(resId);
        return this;
    }

    public CommonEmptyView setTipsSize(float sp) {
        // This overload uses TextView's default unit, scaled sp, which is the same unit as the
        // 14sp default.
        tipsText.setTextSize(sp);
        return this;
    }

    public CommonEmptyView setTipsColor(int color) {
        tipsText.setTextColor(color);
        return this;
    }

    /**
     * 内容距顶部的距离（px）
     */
    public CommonEmptyView setMarginTop(int marginTop) {
        // The offset goes in as the container's top padding and keeps its other paddings, so both
        // children move down together.
        setPadding(getPaddingLeft(), marginTop, getPaddingRight(), getPaddingBottom());
        return this;
    }
}
