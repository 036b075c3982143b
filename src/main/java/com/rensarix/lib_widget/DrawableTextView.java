package com.rensarix.lib_widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose compound drawable is drawn at a given size.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the drawable at width x height on one side: 0 left, 1 top, 2 right, 3 bottom.
     */
    public void drawDrawable(Drawable drawable, int width, int height, int position) {
        Drawable[] drawables = new Drawable[4];
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawables[position] = drawable;
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
