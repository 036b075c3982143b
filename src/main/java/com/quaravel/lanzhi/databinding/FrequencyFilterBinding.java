/*
 * Keeps eleven views of one screen as public final fields, so screen code reaches them without
 * looking them up. A subclass finds the views and passes them in once through the constructor.
 * This class holds no data variable, so nothing here changes after construction.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_store_member_card_charge_list, in the order the binding passes them.
 */
public abstract class FrequencyFilterBinding extends ViewDataBinding {
    public final ImageView backImage;

    public final TextView frequencyHigh;

    public final TextView frequencyLow;

    public final TextView quotaHigh;

    public final TextView quotaLow;

    public final RadioGroup radioGroup;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final LinearLayout searchView;

    /**
     * SmartRefreshLayout from the scwang library wraps its content with pull-to-refresh and
     * load-more gestures.
     */
    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView titleText;

    /**
     * frequencyHigh, frequencyLow, quotaHigh, quotaLow and titleText are all TextView. Swapping
     * two of them at the call site therefore compiles but stores the wrong view in each field.
     */
    protected FrequencyFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView frequencyHigh, TextView frequencyLow, TextView quotaHigh, TextView quotaLow, RadioGroup radioGroup, RecyclerView recyclerView, NestedScrollView scrollView, LinearLayout searchView, SmartRefreshLayout smartRefreshLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.frequencyHigh = frequencyHigh;
        this.frequencyLow = frequencyLow;
        this.quotaHigh = quotaHigh;
        this.quotaLow = quotaLow;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.searchView = searchView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleText = titleText;
    }
}
