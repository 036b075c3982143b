/*
 * Keeps fifteen view references as public final fields, each assigned once in the constructor from
 * the argument in the same position and never reassigned. Each field holds whatever the subclass
 * passed for the life of the binding, null included. There is no bindable variable here, so the
 * class only gives callers direct access to views.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.business_common.view.CommonCodeSaveView;

/**
 * Views of the layout that CodeSaveBinding binds, in the order it passes them.
 */
public abstract class BaseCodeSaveBinding extends ViewDataBinding {
    public final TextView activeText;

    public final TextView addText;

    public final ImageView backImage;

    public final ImageView codeImg;

    public final LinearLayout codeLayout;

    public final TextView downloadText;

    public final LinearLayout emptyLayout;

    public final TextView storeNameText;

    public final TextView previewText;

    public final RecyclerView rightRecyclerView;

    public final TextView rightTitleText;

    public final CommonCodeSaveView saveView;

    public final RelativeLayout statusBarLayout;

    public final TextView titleText;

    public final View topBackground;

    /**
     * _localFieldCount, the number of observable fields a subclass tracks, goes straight to
     * ViewDataBinding. The arguments bind by position, so swapping two parameters of the same
     * type, such as two TextViews, still compiles but points the fields at the wrong views.
     */
    protected BaseCodeSaveBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activeText, TextView addText, ImageView backImage, ImageView codeImg, LinearLayout codeLayout, TextView downloadText, LinearLayout emptyLayout, TextView storeNameText, TextView previewText, RecyclerView rightRecyclerView, TextView rightTitleText, CommonCodeSaveView saveView, RelativeLayout statusBarLayout, TextView titleText, View topBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeText = activeText;
        this.addText = addText;
        this.backImage = backImage;
        this.codeImg = codeImg;
        this.codeLayout = codeLayout;
        this.downloadText = downloadText;
        this.emptyLayout = emptyLayout;
        this.storeNameText = storeNameText;
        this.previewText = previewText;
        this.rightRecyclerView = rightRecyclerView;
        this.rightTitleText = rightTitleText;
        this.saveView = saveView;
        this.statusBarLayout = statusBarLayout;
        this.titleText = titleText;
        this.topBackground = topBackground;
    }
}
