/*
 * Keeps one shared input filter appended to this edit text's filter chain, so that typed or pasted
 * text loses certain characters before it is inserted. The constructors and the setFilters
 * override both add the shared filter through addMineFilter, so filters set by callers are kept
 * and the shared filter is added at the end. By default it removes carriage return, newline, tab,
 * pipe and ampersand, and it can also remove emoji. setFilterChars and setFilterEmoj change that
 * one filter object, so later input follows the new rules.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.rensarix.lib_widget.utils.InputFilterUtil;

import java.util.Arrays;

public class HyxFilterEditText extends AppCompatEditText {

    private static final char[] DEF_FILTER_CHARS = new char[]{'\r', '\n', '\t', '|', '&'};
    private HyxInputFilter mFilter;
    private boolean mFilterEmoj = false;

    public HyxFilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    public HyxFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public HyxFilterEditText(Context context) {
        super(context);
        initListener();
    }

    /**
     * 初始化输入过滤器
     */
    private void initListener() {
        // Starting from getFilters keeps any filters already installed by the superclass
        // constructor and appends the shared filter after them.
        super.setFilters(addMineFilter(getFilters()));
    }

    /**
     * 自定义过滤字符
     */
    public void setFilterChars(char[] chars) {
        // The array is kept by reference. A null or empty array turns off character filtering but
        // leaves emoji filtering as it is.
        if (mFilter != null) {
            mFilter.mChars = chars;
        }
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Callers that replace the filters cannot drop the shared filter, because it is added back
        // here.
        super.setFilters(addMineFilter(filters));
    }

    /**
     * 是否过滤表情
     */
    public void setFilterEmoj(boolean flag) {
        // The field is stored as well so that a filter created later, in addMineFilter, starts
        // with this flag.
        this.mFilterEmoj = flag;
        if (mFilter != null) {
            mFilter.filterEmoj = mFilterEmoj;
        }
    }

    /**
     * 增加输入过滤规则
     */
    private InputFilter[] addMineFilter(InputFilter[] filters) {
        if (mFilter == null) {
            mFilter = new HyxInputFilter();
            mFilter.filterEmoj = mFilterEmoj;
        }
        if (filters == null || filters.length <= 0) {
            return new InputFilter[]{mFilter};
        } else {
            // The identity check stops the same instance from being added twice when the result of
            // getFilters is passed back in. For example, [lengthFilter, mFilter] is returned
            // unchanged, while [lengthFilter] becomes [lengthFilter, mFilter].
            boolean isHas = false;
            for (InputFilter filter : filters) {
                if (filter == mFilter) {
                    isHas = true;
                    break;
                }
            }
            if (isHas) {
                return filters;
            }
            InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
            newFilters[filters.length] = mFilter;
            return newFilters;
        }
    }

    private static class HyxInputFilter implements InputFilter {
        char[] mChars = DEF_FILTER_CHARS;
        boolean filterEmoj = false;

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // This checks the whole inserted text once. Returning null tells the framework to
            // accept the source unchanged.
            if (needFilter(source)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                int curStart = start;
                // This copies the runs of allowed characters between removed ones. With the
                // default characters, "a|b\n" becomes "ab", and text made only of removed
                // characters becomes empty.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (needFilter(c)) {
                        if (curStart != i) {
                            CharSequence subSource = source.subSequence(curStart, i);
                            builder.append(subSource);
                        }
                        curStart = i + 1;
                    }
                }
                if (curStart < end) {
                    CharSequence subSource = source.subSequence(curStart, end);
                    builder.append(subSource);
                }

                return builder;
            }
            return null;
        }

        /**
         * 输入内容是否需要过滤
         */
        private boolean needFilter(CharSequence source) {
            if (mChars != null && mChars.length > 0) {
                String str = source.toString();
                for (char mChar : mChars) {
                    if (str.indexOf(mChar) >= 0) {
                        return true;
                    }
                }
            }
            if (filterEmoj && InputFilterUtil.hasEmojiCharacter(source)) {
                return true;
            }
            return false;
        }


        /**
         * 输入字符是否需要过滤
         */
        private boolean needFilter(char c) {
            if (mChars != null && mChars.length > 0) {
                for (char mChar : mChars) {
                    if (mChar == c) {
                        return true;
                    }
                }
            }
            // Here each single char is tested, while the sequence check above tests the whole
            // text.
            if (filterEmoj && InputFilterUtil.isEmojiCharacter(c)) {
                return true;
            }
            return false;
        }
    }

}
