/*
 * Holds public final references to the four views a subclass pulls out of its binding array, so
 * screens reach them without findViewById.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_red_envelope_code, in the order the binding passes them.
 */
public abstract class CollectBaseBinding extends ViewDataBinding {
    public final ImageView backgroundImage;

    public final LinearLayout backgroundLayout;

    public final LinearLayout collectLayout;

    public final RecyclerView recyclerView;

    /**
     * Parameters arrive in the subclass's slot order 1 to 4. backgroundLayout and collectLayout
     * are both LinearLayout, so swapping them still compiles but attaches each field to the wrong
     * view.
     */
    protected CollectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, LinearLayout backgroundLayout, LinearLayout collectLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.backgroundLayout = backgroundLayout;
        this.collectLayout = collectLayout;
        this.recyclerView = recyclerView;
    }
}
