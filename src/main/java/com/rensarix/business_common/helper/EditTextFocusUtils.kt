/*
 * Extension helpers for an EditText: one makes the field focusable, requests focus and asks the
 * input method to show the soft keyboard, and the other puts the cursor after the last character.
 */
package com.rensarix.business_common.helper

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 中文描述:编辑框焦点工作工具类
 */

/**
 * 补全edittext的状态 使得调用到唤起键盘
 */
fun EditText.focusAndShowKeyboard(context: Context){
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    // Any exception while getting the service or showing the keyboard is swallowed, leaving the
    // field focused.
    try {
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.showSoftInput(this@focusAndShowKeyboard, 0);
    }catch (e: java.lang.Exception){
    }
}

/**
 * 将光标移到文本末尾
 */
fun EditText.moveCursorToEnd(){
    val text = getText()
    setSelection(text?.length ?: 0)
}
