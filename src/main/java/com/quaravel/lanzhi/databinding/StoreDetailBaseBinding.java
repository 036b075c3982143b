/*
 * Base binding for a store detail layout that holds ten views as public final fields, in four
 * numbered groups. Each group has a LinearLayout plus its views: the first and second groups have
 * an icon and a text, the third only an icon, the fourth only a text. The protected constructor
 * stores what a subclass passes after the ViewDataBinding setup.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StoreDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final LinearLayout layoutThird;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final LinearLayout layoutFourth;
    @NonNull
    public final TextView textFourth;


    /**
     * Many parameters share a type (four LinearLayouts, three ImageViews, three TextViews), so the
     * compiler cannot catch arguments passed in the wrong order.
     */
    protected StoreDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconFirst
        , android.widget.LinearLayout layoutFirst
        , android.widget.TextView textFirst
        , android.widget.LinearLayout layoutSecond
        , android.widget.TextView textSecond
        , android.widget.ImageView iconSecond
        , android.widget.LinearLayout layoutThird
        , android.widget.ImageView iconThird
        , android.widget.LinearLayout layoutFourth
        , android.widget.TextView textFourth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconFirst = iconFirst;
        this.layoutFirst = layoutFirst;
        this.textFirst = textFirst;
        this.layoutSecond = layoutSecond;
        this.textSecond = textSecond;
        this.iconSecond = iconSecond;
        this.layoutThird = layoutThird;
        this.iconThird = iconThird;
        this.layoutFourth = layoutFourth;
        this.textFourth = textFourth;
    }

}
