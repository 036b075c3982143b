/*
 * Holds final public references to fifteen views: four RadioButtons and their RadioGroup, five
 * TextViews, two plain Views, a RecyclerView, a NestedScrollView and a SmartRefreshLayout. A
 * subclass looks the views up from its layout and passes them to the constructor, which first
 * forwards the component, root and observed-field count to ViewDataBinding and then stores each
 * view in the field of the same name.
 */
package com.rensarix.lanzhi.bill.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DateFilterBaseBinding extends ViewDataBinding {

    public final View beginDivider;

    public final TextView beginText;

    public final RadioButton customText;

    public final TextView dateLabel;

    public final View endDivider;

    public final TextView endText;

    public final RadioButton monthText;

    public final TextView numText;

    public final RadioGroup radioGroup;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final TextView searchText;

    public final SmartRefreshLayout smartRefreshLayout;

    public final RadioButton twoDayText;

    public final RadioButton weekText;

    /**
     * Parameters are positional and ordered alphabetically by field name, so a subclass must pass
     * each view in exactly that position; two arguments of the same type, such as beginText and
     * endText, can be swapped without any compile error. The fields are final, so the views cannot
     * be replaced after construction.
     */
    protected DateFilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    final View beginDivider,
                                    final TextView beginText,
                                    final RadioButton customText,
                                    final TextView dateLabel,
                                    final View endDivider,
                                    final TextView endText,
                                    final RadioButton monthText,
                                    final TextView numText,
                                    final RadioGroup radioGroup,
                                    final RecyclerView recyclerView,
                                    final NestedScrollView scrollView,
                                    final TextView searchText,
                                    final SmartRefreshLayout smartRefreshLayout,
                                    final RadioButton twoDayText,
                                    final RadioButton weekText) {
        // ViewDataBinding receives the component, root and number of observed fields before any
        // view is stored; DateFilterBinding2 passes 0, so no field is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.beginDivider = beginDivider;
        this.beginText = beginText;
        this.customText = customText;
        this.dateLabel = dateLabel;
        this.endDivider = endDivider;
        this.endText = endText;
        this.monthText = monthText;
        this.numText = numText;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.searchText = searchText;
        this.smartRefreshLayout = smartRefreshLayout;
        this.twoDayText = twoDayText;
        this.weekText = weekText;
    }

}
