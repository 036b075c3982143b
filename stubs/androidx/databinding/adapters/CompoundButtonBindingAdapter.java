/*
 * Stand-in for the androidx data binding runtime (androidx.databinding:databinding-adapters),
 * which no registry serves. Written from the generated bindings that call it.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Sets the state only when it differs, so a checked-change listener does not fire for nothing. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
