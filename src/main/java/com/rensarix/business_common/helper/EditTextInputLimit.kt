/*
 * Two EditText extensions each add a TextWatcher that rewrites input inside onTextChanged, and
 * each stores that watcher in the view's tag, replacing whatever tag was there. The decimal one
 * blocks a leading zero before a digit, turns a leading dot into "0.", keeps at most two decimals
 * and caps the value at max. The integer one clears any text starting with zero and caps at max.
 * Each setText inside onTextChanged fires the watcher again, so afterBack can run several times
 * for one keystroke.
 */
package com.rensarix.business_common.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero

/**
 * 中文描述:编辑框输入内容控制
 */

//输入的小数类型 且控制上限
fun EditText.limitDecimal(max: String, afterBack: () -> Unit){
    addTextChangedListener(object : TextWatcher{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //此部分限制开头不能为0
            if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                val secondChar = s.toString().substring(1, 2)
                if (secondChar != ".") {
                    setText("0")
                    setSelection(1)
                    return
                }
            } else if (s.toString().startsWith(".")) {
                setText("0.")
                setSelection(2)
                return
            }
            if (s.toString().contains(".")) {
                // Example: in "1.234" the dot is at index 1 and 5-1-1 = 3 > 2, so the text is cut
                // to subSequence(0, 4), giving "1.23".
                if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                    val truncated = s.toString().subSequence(0, s.toString()
                        .indexOf(".") + 2 + 1)
                    setText(truncated)
                    setSelection(truncated.length)
                    return
                }
            }
            // Example: with max "100", typing "150" replaces the text with "100" and moves the
            // cursor to its end.
            if (s.toString().toDoubleOrZero() > max.toDoubleOrZero()) {
                setText(max)
                setSelection(max.length)
            }
        }

        override fun afterTextChanged(p0: Editable?) {
            // Runs after every change, including the ones caused by setText above.
            afterBack()
        }
    }.also { tag = it })
}


fun EditText.limitInteger(max: String, afterBack: () -> Unit){
    addTextChangedListener(object : TextWatcher{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any text beginning with "0" is cleared, so zero itself cannot be entered.
            if (s.toString().startsWith("0")) {
                setText("")
                setSelection(0)
                return
            }
            // Example: with max "50", entering "75" resets the text to "50".
            if (s.toString().toIntOrZero() > max.toIntOrZero()) {
                setText(max)
                setSelection(max.length)
            }
        }

        override fun afterTextChanged(p0: Editable?) {
            afterBack()
        }
    }.also { tag = it })
}
