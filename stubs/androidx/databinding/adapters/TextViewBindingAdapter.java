/*
 * Stand-in for the androidx data binding runtime (androidx.databinding:databinding-adapters),
 * which no registry serves. Written from the generated bindings that call it.
 */
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /**
     * Sets text unless the view already shows it, so an edit field keeps its cursor when a
     * binding pass writes back what was typed. Styled text is set unless it is the same object
     * or equal; null counts as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (String.valueOf(text == null ? "" : text).contentEquals(old == null ? "" : old)) {
            return;
        }
        view.setText(text);
    }
}
