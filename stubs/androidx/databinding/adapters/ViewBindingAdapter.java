/*
 * Stand-in for the androidx data binding runtime (androidx.databinding:databinding-adapters),
 * which no registry serves. Written from the generated bindings that call it.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
