package com.quaravel.libs.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

public class TextFilterUtils {

    public static void setLengthFilter(EditText editText, int max,
                                       final boolean filterBlank,
                                       final boolean filterSpecial) {
        editText.setFilters(new InputFilter[]{new MaxLengthFilter(max, filterBlank, filterSpecial)});
    }

    /**
     * 包含非法字符
     */
    public static boolean containsInvalidChar(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (isInvalidChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否非法字符
     */
    private static boolean isInvalidChar(char c) {
        return !((c == 0x0) || (c == 0x9) || (c == 0xA) || (c == 0xD) ||
                ((c >= 0x20) && (c <= 0xD7FF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) ||
                ((c >= 0x10000) && (c <= 0x10FFFF)));
    }

    /**
     * 最大输入长度控制
     * 支持过滤掉空格
     */
    private static class MaxLengthFilter implements InputFilter {
        private final int maxLength;
        private final boolean stripSpaces;
        private final boolean stripSpecial;

        public MaxLengthFilter(int maxLength, final boolean filterBlank, final boolean filterSpecial) {
            this.maxLength = maxLength;
            stripSpaces = filterBlank;
            stripSpecial = filterSpecial;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {


            boolean isChanged = false;
            if ((source == null ? 0 : source.length()) > 0) {
                String preStr = ("" + source.toString());
                String changeStr = preStr;
                if (stripSpaces) {
                    changeStr = preStr.replaceAll(" |\t", "");
                }
                if (stripSpecial && !TextUtils.isEmpty(changeStr)) {
                    changeStr = changeStr.replaceAll("", "");
                }
                isChanged = preStr.length() != changeStr.length();
                if (isChanged) {
                    source = changeStr;
                    start = 0;
                    end = changeStr.length();
                }
            }

            // Original text size + Dest text size > Max, no need to insert
            int newInputLength = maxLength - (dest.length() - (dend - dstart));
            if (newInputLength <= 0) {
                return "";
            } else if (newInputLength >= end - start) {
                // Max >= Dest text size + Source text size, allow to insert
                // source can be instance of SpannableStringBuilder, so we need to return a String here
                if (isChanged) {
                    return source;
                } else {
                    return null;
                }
            } else {
                // Dest text size + Source text size > Max with the result Max - Dest text size
                // if the last character of new input is part of multi-byte Unicode, add new
                // length again to see if buffer is still sufficient
                int realEnd = start + newInputLength;
                char st = source.charAt(realEnd - 1);
                if (Character.isHighSurrogate(st)) {
                    if (--newInputLength == 0) {
                        return "";
                    }
                }
                return source.subSequence(start, start + newInputLength);
            }
        }
    }
}
