/*
 * Single-line edit field whose keyboard action key is set to search. Pressing that key calls the
 * registered listener with this field; with no listener, the press is left to default handling.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A one-line search field: the keyboard's search key hands the field to the search listener.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    private OnSearchClickListener onSearchClickListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the theme's normal edit-text look, which a zero default
        // style would drop.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Single-line input lets the keyboard show the search action in place of a new-line key.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && onSearchClickListener != null) {
                onSearchClickListener.onSearchClick(this);
                // True consumes the action, so the default editor handling does not also run.
                return true;
            }
            return false;
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }
}
