/*
 * Exposes back and close images, a RecyclerView and a search EditText as final public fields. The
 * constructor sets them once from a subclass that finds them by id.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_store_member_charge_search, in the order the binding passes them.
 */
public abstract class SearchBarBinding extends ViewDataBinding {
    public final ImageView backImage;

    public final ImageView closeImage;

    public final RecyclerView recyclerView;

    public final EditText searchEdit;

    /**
     * The view order in this signature is the order a subclass must cast its slots in. Values are
     * stored without null checks.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, ImageView closeImage, RecyclerView recyclerView, EditText searchEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
    }
}
