/*
 * Stand-in for the androidx data binding runtime (androidx.databinding:databinding-adapters),
 * which no registry serves. Written from the generated bindings that call it.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
