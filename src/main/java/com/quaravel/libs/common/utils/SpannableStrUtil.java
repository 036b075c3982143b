/*
 * Builds styled text. createColoredText appends a suffix and colours only that suffix. A private
 * TypefaceSpan subclass applies a custom Typeface and fakes any bold or italic that the typeface
 * itself lacks.
 */
package com.quaravel.libs.common.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

public class SpannableStrUtil {
    /**
     * 生成特殊字符串
     *
     * @param mOrigin    原始字符串
     * @param mAppendStr 附加颜色字符串
     * @param color      颜色
     * @return 特殊处理后的字符串
     */
    public static SpannableString createColoredText(String mOrigin, String mAppendStr, int color) {
        //原始值
        SpannableString builder = new SpannableString("");
        // A null or empty origin returns an empty span without the suffix, even when mAppendStr
        // has text.
        if (!TextUtils.isEmpty(mOrigin)) {
            //记录原始字符串长度
            int len = mOrigin.length();
            //新的字符串
            String newStr = mOrigin + mAppendStr;
            // String concatenation turns a null mAppendStr into the text "null".
            int length = newStr.length();
            builder = new SpannableString(newStr);
            // TRANSPARENT (0) means no span is set; e.g. "Total" plus "¥5" colours indices 5 to 7,
            // only the suffix.
            if (color != Color.TRANSPARENT) {
                ForegroundColorSpan what = new ForegroundColorSpan(color);
                // EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text later inserted at
                // either edge.
                builder.setSpan(what, len, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }


    private static class CustomTypefaceSpan extends TypefaceSpan {
        /**
         * Lets the span be rebuilt from a Parcel through the Parcel constructor.
         */
        public static final Parcelable.Creator<CustomTypefaceSpan> CREATOR = new Parcelable.Creator<CustomTypefaceSpan>() {
            public CustomTypefaceSpan createFromParcel(Parcel p1) {
                return new CustomTypefaceSpan(p1);
            }

            public CustomTypefaceSpan[] newArray(int p1) {
                return new CustomTypefaceSpan[p1];
            }
        };
        private Typeface typeface;

        public CustomTypefaceSpan(Parcel p1) {
            super(p1);
        }

        /**
         * Applying the typeface in both the draw and the measure pass keeps drawn width consistent
         * with measured layout.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, typeface);
        }

        private static void applyCustomTypeFace(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // Style bits the old typeface had but the new one lacks; e.g. old BOLD_ITALIC (3) over
            // a plain typeface (0) gives 3, so both fake bold and skew are applied.
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                // A negative skew slants glyphs to the right, imitating italics.
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }
}
