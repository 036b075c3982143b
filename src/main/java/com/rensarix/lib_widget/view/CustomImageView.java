/*
 * Sizes an image view either to fixed pixel dimensions or to a width-to-height ratio, by rewriting
 * the measure specs before the superclass measures. isEnable picks the mode: when true, a nonzero
 * width or height from the setters is forced as an EXACTLY spec; when false and exactly one
 * dimension is EXACTLY, the other is derived from ratio. The ratio branch writes its results back
 * into width and height, so a later switch to fixed mode reuses them.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义图片显示控件，可实现宽高比设置和宽高直接设置
 */

public class CustomImageView extends AppCompatImageView {

    //图片宽高比例
    private float ratio = 0;
    private boolean isEnable = false;

    private int width = 0;
    private int height = 0;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        if (isEnable) {
            if (height != 0 && width != 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }

            if (width != 0 && height == 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }

            if (height != 0 && width == 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        } else {
            // ratio is width / height over the content box: exact width 300 with padding 10 on
            // each side gives 280, and ratio 1.4 gives (int)(200 + 0.5) = 200. The spec gets that
            // content size with padding not added back. Both or neither dimension exact, or ratio
            // 0, leaves the specs as given.
            if (wMode == MeasureSpec.EXACTLY && hMode != MeasureSpec.EXACTLY && ratio != 0) {

                width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                height = (int) (width / ratio + 0.5f);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            }else if (wMode != MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY && ratio != 0){

                height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
                width = (int) (height * ratio + 0.5f);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
