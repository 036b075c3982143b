/*
 * A BaseQuickAdapter list adapter that inflates item_group_store for each row and shows each
 * TtwdInfo's ztmc and cjrq in two text views. LoadMoreModule adds paged loading. The adapter uses
 * the raw type, so convert receives Object and casts it.
 */
package com.quaravel.wallet.laijc.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.QueryTtwdInfo;
import com.quaravel.wallet.laijc.R;

import java.util.List;

public class GroupStoreAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public GroupStoreAdapter(List<QueryTtwdInfo.TtwdInfo> data) {
        super(R.layout.item_group_store, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items are expected to be TtwdInfo, the element type the constructor takes.
        bindTtwdInfo(baseViewHolder, (QueryTtwdInfo.TtwdInfo) o);
    }

    protected void bindTtwdInfo(BaseViewHolder holder, QueryTtwdInfo.TtwdInfo info) {
        // Any exception while setting text is swallowed; if the first setText throws, the second
        // is skipped, so that view keeps its previous text.
        try {
            holder.setText(R.id.tv_ttwd_name, info.ztmc)
                    .setText(R.id.tv_active_time, info.cjrq);
        } catch (Exception e) {
            // binding errors are ignored
        }
    }
}
