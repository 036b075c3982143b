/*
 * Stand-in for the androidx data binding runtime (androidx.databinding:databinding-adapters),
 * which no registry serves. Written from the generated bindings that call it.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    private Converters() {
    }

    /** A color int where a layout attribute takes a drawable. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
