/*
 * Single-choice list of TagBean names where one index decides which row shows the state icon. The
 * index starts at 0, so the first row begins selected. setSelectedIndex stores the new index and
 * redraws every row.
 */
package com.quaravel.lanzhi.mvp.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lanzhi.R;
import com.quaravel.lib_bean.bean.TagBean;

public class ShanShanCyclerSingleChoiceListAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    private int selectedIndex = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TagBean item) {
        bindItem(helper, item);
    }

    public ShanShanCyclerSingleChoiceListAdapter() {
        super(R.layout.item_shanshan_timer_cycle_single_choice);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.tv_name, item.getMc());

        // The index comes from indexOf, so duplicates equal by equals resolve to the first one's
        // index. An index outside the data range marks no row.
        int position = (getData().indexOf(item));
        if (position == selectedIndex) {
            helper.getView(R.id.iv_state).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row text does not shift between states.
            helper.getView(R.id.iv_state).setVisibility(View.INVISIBLE);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
