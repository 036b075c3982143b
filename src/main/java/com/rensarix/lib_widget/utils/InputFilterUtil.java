/*
 * The emoji checks pass through to EmojUtil. limitChinese installs a single filter that replaces
 * every filter the EditText had before.
 */
package com.rensarix.lib_widget.utils;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入过滤：表情判断（见 EmojUtil）与只允许输入汉字
 */
public class InputFilterUtil {

    public static boolean hasEmojiCharacter(CharSequence source) {
        return source != null && EmojUtil.INSTANCE.containsEmoj(source.toString());
    }

    public static boolean isEmojiCharacter(char c) {
        return EmojUtil.INSTANCE.isEmojChar(c);
    }

    /**
     * 只保留输入中的汉字；有字符被滤掉或长度超过 maxLength 时显示 errorTV，否则隐藏
     */
    public static void limitChinese(TextView errorTV, EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Only chars from U+4E00 to U+9FA5 of the CJK Unified Ideographs block are kept;
                // letters, digits and punctuation are dropped.
                if (c >= '\u4e00' && c <= '\u9fa5') {
                    kept.append(c);
                }
            }
            boolean rejected = kept.length() < end - start;
            // Length after the edit: dest length, minus the replaced span, plus the kept chars.
            // With dest 5, replacing 1 char with 2 kept gives 6.
            int length = dest.length() - (dend - dstart) + kept.length();
            errorTV.setVisibility(rejected || length > maxLength ? View.VISIBLE : View.GONE);
            // Returning null accepts the source unchanged. The filter never cuts text to
            // maxLength; going over only shows errorTV.
            return rejected ? kept : null;
        }});
    }
}
