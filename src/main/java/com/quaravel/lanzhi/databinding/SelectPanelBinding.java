/*
 * Exposes five views of a filterable list as final public fields: a PinnedHeaderRecyclerView, a
 * LinearLayout, a SmartRefreshLayout and two TextViews. Each is assigned once in the constructor,
 * in the order the subclass passes its slots.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.rensarix.business_common.view.PinnedHeaderRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_store_member_card_detail, in the order the binding passes them.
 */
public abstract class SelectPanelBinding extends ViewDataBinding {
    public final PinnedHeaderRecyclerView pinnedRecyclerView;

    public final LinearLayout rootSelectView;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView timeSelectText;

    public final TextView typeSelectText;

    /**
     * Assignment is positional and unchecked, so a subclass that casts its slots in a different
     * order sends views to the wrong fields. The field count is passed on to ViewDataBinding.
     */
    protected SelectPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, PinnedHeaderRecyclerView pinnedRecyclerView, LinearLayout rootSelectView, SmartRefreshLayout smartRefreshLayout, TextView timeSelectText, TextView typeSelectText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinnedRecyclerView = pinnedRecyclerView;
        this.rootSelectView = rootSelectView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.timeSelectText = timeSelectText;
        this.typeSelectText = typeSelectText;
    }
}
