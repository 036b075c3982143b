/*
 * Limits a text field to a decimal number with at most two fraction digits: returning "" cancels
 * the edit, returning source keeps it, and a point typed first becomes "0.".
 */
package com.quaravel.libs.common.filter

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter : InputFilter {

    private val decimalPoint = "."

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (dest != null && source != null) {
            //如果这个字符串里第一个输入的是小点，则直接返回0.
            if (dest.isEmpty() && source == decimalPoint) return "0$decimalPoint"
            val temp: String = dest.toString()
            //已有内容超过8位则不再接受输入
            val limit = 8
            // Only a length over 8 blocks input, so "12345678" still accepts a ninth character.
            if (dest.toString().length > limit) return ""
            if (temp.contains(decimalPoint)) {
                //不能再次输入小数点
                if (source.contains(decimalPoint)) return ""
                val split = temp.split(decimalPoint)
                if (split.size > 1 && split[1].length == 2) {
                    //小数点后最多保留两位小数
                    if (dstart > temp.indexOf(decimalPoint)) {
                        return ""
                    }
                }
            }
        }

        return source!!
    }
}
