/*
 * Checks strings and single characters against a fixed set of Unicode code point ranges, as one
 * way to handle emoji typed into input boxes. The init block fills a lazily created HashSet of
 * inclusive Scope ranges once, on first use of the object. It does this through two private
 * helpers that take a single code point or a start and end pair. containsEmoj walks a string by
 * code point and isEmojChar tests one UTF-16 char. Both scan the whole set and return true on the
 * first range that holds the value.
 */
package com.rensarix.lib_widget.utils

import android.text.TextUtils
import java.util.HashSet

/**
 *判断是否包含表情
 * 在输入框输入表情的一种解决方式
 */
object EmojUtil {


    // 要过滤emoji表情的Unicode区间集合
    private val filterScopeSet by lazy { HashSet<Scope>() }

    // 向filterScopeSet中添加emoji编码区间的方法
    private fun HashSet<Scope>.addUnicodeRangeToList(start: Int) {
        addUnicodeRangeToList(start, start)
    }

    private fun HashSet<Scope>.addUnicodeRangeToList(start: Int, end: Int) {
        // A reversed pair is dropped instead of stored; because Scope is a data class, adding an
        // equal pair again leaves the set unchanged.
        if (start > end) return
        add(Scope(start, end))
    }

    init {
        // 各种表情符号的编码范围
        filterScopeSet.addUnicodeRangeToList(0x1F601, 0x1F64F)
        filterScopeSet.addUnicodeRangeToList(0x2702, 0x27B0)
        filterScopeSet.addUnicodeRangeToList(0x1F680, 0x1F6C0)
        filterScopeSet.addUnicodeRangeToList(0x24C2)
        filterScopeSet.addUnicodeRangeToList(0x1F170, 0x1F251)
        filterScopeSet.addUnicodeRangeToList(0x1F600, 0x1F636)
        filterScopeSet.addUnicodeRangeToList(0x1F681, 0x1F6C5)
        filterScopeSet.addUnicodeRangeToList(0x1F30D, 0x1F567)
        filterScopeSet.addUnicodeRangeToList(0x1F004)
        filterScopeSet.addUnicodeRangeToList(0x1F0CF)
        filterScopeSet.addUnicodeRangeToList(0x1F300, 0x1F30D)
        filterScopeSet.addUnicodeRangeToList(0x1F5FB, 0x1F5FF)
        filterScopeSet.addUnicodeRangeToList(0xA9)
        filterScopeSet.addUnicodeRangeToList(0xAE)
        filterScopeSet.addUnicodeRangeToList(0x23)
        filterScopeSet.addUnicodeRangeToList(0x203C)
        filterScopeSet.addUnicodeRangeToList(0x2049)
        filterScopeSet.addUnicodeRangeToList(0x20E3)
        filterScopeSet.addUnicodeRangeToList(0x2122)
        filterScopeSet.addUnicodeRangeToList(0x2139)
        filterScopeSet.addUnicodeRangeToList(0x2194, 0x2199)
        filterScopeSet.addUnicodeRangeToList(0x21A9, 0x21AA)
        filterScopeSet.addUnicodeRangeToList(0x231A, 0x231B)
        filterScopeSet.addUnicodeRangeToList(0x23E9, 0x23EC)
        filterScopeSet.addUnicodeRangeToList(0x23F0)
        filterScopeSet.addUnicodeRangeToList(0x23F3)
        filterScopeSet.addUnicodeRangeToList(0x25AA, 0x25AB)
        filterScopeSet.addUnicodeRangeToList(0x25FB, 0x25FE)
        filterScopeSet.addUnicodeRangeToList(0x2600, 0x26FE)
        filterScopeSet.addUnicodeRangeToList(0x2934, 0x2935)
        filterScopeSet.addUnicodeRangeToList(0x2B05, 0x2B07)
        filterScopeSet.addUnicodeRangeToList(0x2B1B, 0x2B1C)
        filterScopeSet.addUnicodeRangeToList(0x2B50)
        filterScopeSet.addUnicodeRangeToList(0x2B55)
        filterScopeSet.addUnicodeRangeToList(0x3030)
        filterScopeSet.addUnicodeRangeToList(0x303D)
        filterScopeSet.addUnicodeRangeToList(0x3297)
        filterScopeSet.addUnicodeRangeToList(0x3299)
    }


    /**
     * 判断是否包含emoji 表情
     */
    fun containsEmoj(str: String): Boolean {
        // Empty or null input has nothing to scan, so the result is false.
        if (TextUtils.isEmpty(str)) return false
        val len = str.length
        var i = 0
        while (i < len) {
            // 按码点判断，以便识别基本平面之外的表情
            val codePoint = str.codePointAt(i)
            // For example, if the second code point is 0x1F600, stored as a surrogate pair, then
            // at i = 1 codePointAt joins both units into 0x1F600, which falls in 0x1F600..0x1F636,
            // so the method returns true.
            if (filterScopeSet.any { codePoint in it.start..it.end }) return true
            // Steps 2 past a surrogate pair and 1 otherwise, so i never lands in the middle of a
            // pair.
            i += Character.charCount(codePoint)
        }
        return false
    }

    /**
     * 判断是否为emoji表情
     */
    fun isEmojChar(char: Char): Boolean {
        // A Char is one UTF-16 unit, so only ranges at or below 0xFFFF can match here; higher code
        // points are only found by containsEmoj.
        for (range in filterScopeSet) {
            if (range.contains(char)) return true
        }
        return false
    }


    data class Scope(val start: Int, var end: Int) {
        fun contains(char: Char): Boolean {
            return start <= char.toInt() && char.toInt() <= end
        }
    }
}
