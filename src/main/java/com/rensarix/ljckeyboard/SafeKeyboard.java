package com.rensarix.ljckeyboard;

import android.app.Activity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The app's own keyboard for passwords, phone numbers and codes: it is inflated into a place on the
 * screen and types into the bound editor that has focus, so the system keyboard never sees the text.
 * Keys are the TextViews inside the keyboard view; a key tagged "delete" removes the character
 * before the cursor and one tagged "hide" closes the keyboard.
 */
public class SafeKeyboard {

    private final ViewGroup keyboardPlace;
    private final View rootView;
    private final View scrollLayout;
    private View keyboardView;
    private EditText current;

    public SafeKeyboard(Activity activity, ViewGroup keyboardPlace, int layoutId, int keyboardId,
                        View rootView, View scrollLayout) {
        this.keyboardPlace = keyboardPlace;
        this.rootView = rootView;
        this.scrollLayout = scrollLayout;
        View layout = LayoutInflater.from(activity).inflate(layoutId, keyboardPlace, false);
        keyboardPlace.addView(layout);
        keyboardView = layout.findViewById(keyboardId);
        bindKeys(keyboardView);
        keyboardPlace.setVisibility(View.GONE);
    }

    private void bindKeys(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindKeys(group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            view.setOnClickListener(key -> press((TextView) key));
        }
    }

    private void press(TextView key) {
        if ("hide".equals(key.getTag())) {
            hideKeyboard();
            return;
        }
        if (current == null) {
            return;
        }
        Editable text = current.getText();
        int start = Math.max(current.getSelectionStart(), 0);
        int end = Math.max(current.getSelectionEnd(), 0);
        if ("delete".equals(key.getTag())) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), key.getText());
        }
    }

    /** Each editor types through this keyboard while it has focus. */
    public void bindEditTexts(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setShowSoftInputOnFocus(false);
            editText.setOnClickListener(v -> showKeyboard((EditText) v));
            View.OnFocusChangeListener before = editText.getOnFocusChangeListener();
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    showKeyboard((EditText) v);
                }
                if (before != null) {
                    before.onFocusChange(v, hasFocus);
                }
            });
        }
    }

    private void showKeyboard(EditText editText) {
        current = editText;
        keyboardPlace.setVisibility(View.VISIBLE);
        // The form scrolls so that the editor stays in sight above the keyboard.
        scrollLayout.post(() -> editText.requestRectangleOnScreen(
                new android.graphics.Rect(0, 0, editText.getWidth(), editText.getHeight())));
    }

    /** Whether the keyboard is up; with editorFocused, also whether its editor still has focus. */
    public boolean isKeyboardShowing(boolean editorFocused) {
        boolean showing = keyboardView != null && keyboardPlace.getVisibility() == View.VISIBLE;
        return showing && (!editorFocused || (current != null && current.hasFocus()));
    }

    public void hideKeyboard() {
        keyboardPlace.setVisibility(View.GONE);
        rootView.requestLayout();
    }

    public void release() {
        keyboardPlace.removeAllViews();
        keyboardView = null;
        current = null;
    }
}
