/*
 * Binds each group store entry into a row that shows its ztmc name, its cjrq text and an active or
 * inactive label. Paging support for the owning screen comes from LoadMoreModule.
 */
package com.quaravel.wallet.laijc.ui.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.QueryTtwdInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.wallet.laijc.R;

import java.util.List;

public class SearchGroupStoreAdapter extends BaseQuickAdapter<QueryTtwdInfo.TtwdInfo, BaseViewHolder> implements LoadMoreModule {

    public SearchGroupStoreAdapter(List<QueryTtwdInfo.TtwdInfo> data) {
        super(R.layout.item_search_group_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTtwdInfo.TtwdInfo item) {
        try {
            // The active string is used only when status equals 1, and any other value, such as 0
            // or an unknown code, shows the inactive string. Both strings are read from the
            // application, so binding does not need the row's own context.
            helper.setText(R.id.tv_ttwd_name, item.ztmc)
                    .setText(R.id.tv_active_time, item.cjrq)
                    .setText(R.id.tv_active_status, item.status == 1 ? BaseCleanApplication.getApplication().getString(R.string.search_branch_store_active) : BaseCleanApplication.getApplication().getString(R.string.search_branch_store_unactive));
        } catch (Exception e) {
            // Exceptions while binding are printed and swallowed, so the row keeps whatever was
            // set before the failure.
            e.printStackTrace();
        }
    }
}
