/*
 * GridView that measures its height against a very large AT_MOST bound, so it reports the full
 * height of all rows instead of a scrollable portion.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 重绘 GridView解决 scrollView 中显示不全问题
 *
 */


public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写 onMeasure()
     *
     * @param widthMeasureSpec  测量宽度
     * @param heightMeasureSpec 测量高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度按最大值测量，完整展开所有条目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit
        // in the remaining 30 bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
