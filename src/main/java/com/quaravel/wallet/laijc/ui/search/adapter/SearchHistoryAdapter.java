/*
 * Shows each search history string as a tag in the row's text view. When a FlexboxLayoutManager
 * lays out the list, each tag is set to grow, so the tags on one line share that line's spare
 * width.
 */
package com.quaravel.wallet.laijc.ui.search.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.quaravel.wallet.laijc.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> list) {
        super(R.layout.item_tag_text, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.text, item);
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.text).getLayoutParams();
        // Under any other layout manager the parameters have no flex settings, so the grow step is
        // skipped.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams lparams = (FlexboxLayoutManager.LayoutParams) layoutParams;
            lparams.setFlexGrow(1.0f);
        }
    }
}
