/*
 * Shortens text that runs past a line limit, two unless setLines gives another, and ends it with a
 * colored tag string from resources. The view registers itself as its own pre-draw listener, so
 * before each draw replaceText reads the current Layout, cuts the text at the end of the last
 * allowed line, trims room for the tag and re-sets it through setColor as a span.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rensarix.lib_widget.R;

/**
 * 超出设定行数时截断文本并追加“更多”标签
 */
public class AutoTextView extends TextView {
    private static final int TAG_TEXT_COLOR = R.color.text_blue;

    // 默认显示行数
    private int lines;

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // lines has no initializer, so a value stored by setLines while the TextView constructor
        // applies XML attributes survives; only an untouched 0 falls back to 2.
        if (lines == 0) {
            lines = 2;
        }
        getViewTreeObserver().addOnPreDrawListener(this);
        // Re-sets the text as a plain String, dropping any spans it came with.
        setText(getText().toString());
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onPreDraw() {
        replaceText();
        return super.onPreDraw();
    }

    @Override
    public void setLines(int lines) {
        this.lines = lines;
        requestLayout();
    }

    /**
     * 省略文本长度并且替换显示文本',.,.更多'同时修改部分文本色调
     */
    public void replaceText() {
        if (getLineCount() > lines) {
            String moreText = getContext().getResources().getString(R.string.tag_more);
            //得到 设定行 内容
            int lineEndIndex = getLayout().getLineEnd(lines - 1);
            String text = getText().toString().substring(0, lineEndIndex);
            // 获取更多标签在TextView中占的宽度
            Paint paint = new Paint();
            paint.setTextSize(getTextSize());
            float tagWidth = paint.measureText(moreText);

            float width = 0;
            char[] chars = text.toCharArray();
            // Walks back from the end summing char widths until they reach the tag width, then
            // cuts at the current index, dropping that char too: with a 30px tag and 12px chars
            // the sums go 12, 24, 36 and four chars go. Index 0 is never visited, so if the sum
            // stays short no tag is added.
            for (int i = chars.length - 1; i > 0; i--) {
                float charWidth = paint.measureText(chars, i, 1);
                if (width < tagWidth) {
                    width += charWidth;
                    continue;
                }
                text = text.substring(0, i) + moreText;
                break;
            }
            //修改更多部分字体颜色
            int length = text.length();
            setColor(text, length - 6, length, TAG_TEXT_COLOR);
        }
    }

    /**
     * 设置文本颜色
     *
     * @param content 文本
     * @param from    起始位置
     * @param to      结束为止
     * @param color   颜色
     */
    private void setColor(String content, int from, int to, int color) {
        if (from > to) {
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), color));
        // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the color too.
        spannable.setSpan(span, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(spannable);
    }

}
