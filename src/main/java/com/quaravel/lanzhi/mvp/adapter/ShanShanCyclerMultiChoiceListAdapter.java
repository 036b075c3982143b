/*
 * Multi-choice list of TagBean names. Selection is kept as a set of row indexes, separate from the
 * data. toggleSelection and select change the set and redraw the whole list. bindItem looks up
 * each item's index to pick the chosen or unchosen icon.
 */
package com.quaravel.lanzhi.mvp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lanzhi.R;
import com.quaravel.lib_bean.bean.TagBean;

import java.util.HashSet;
import java.util.Set;

public class ShanShanCyclerMultiChoiceListAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    /**
     * Holds row indexes, not items, and they are not shifted when the data list changes.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TagBean item) {
        bindItem(helper, item);
    }

    public ShanShanCyclerMultiChoiceListAdapter() {
        super(R.layout.item_shanshan_timer_cycle_multi_choice);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.tv_name, item.getMc());

        ImageView ivState = helper.getView(R.id.iv_state);

        // indexOf returns the first equal item, so items that are equal by equals all show the
        // state of the first one's index.
        int position = (getData().indexOf(item));
        if (selectedPositions.contains(position)) {
            ivState.setImageResource(R.mipmap.ss_zhouqi_has_choose);
        } else {
            ivState.setImageResource(R.mipmap.ss_zhouqi_no_choose);
        }
    }

    public void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            // Set.remove takes an Object, so the int is boxed and removed by value.
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged(); // 重新绘制列表
    }

    /**
     * Returns the live set; changes made through it appear after the next redraw.
     */
    public Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Only adds: selecting an index that is already selected leaves it selected.
     */
    public void select(int position) {
        selectedPositions.add(position);
        notifyDataSetChanged();
    }
}
