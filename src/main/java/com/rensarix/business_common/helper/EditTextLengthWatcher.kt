package com.rensarix.business_common.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls [onChanged] after every change of the editor's text. When the text is cleared and
 * [emptyText] is not empty, the editor shows [emptyText] instead.
 */
fun EditText.addLengthWatcher(emptyText: String, onChanged: () -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty() && emptyText.isNotEmpty()) {
                setText(emptyText)
                setSelection(emptyText.length)
                return
            }
            onChanged()
        }
    })
}
