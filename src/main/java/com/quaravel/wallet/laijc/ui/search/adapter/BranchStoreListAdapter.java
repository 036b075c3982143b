/*
 * Binds each branch store record into one list row: the record's ztmc becomes the title, the right
 * arrow icon is hidden and the dpmtz value is loaded as an avatar into the row's image.
 * Implementing LoadMoreModule lets the screen that owns this adapter attach paging to it.
 */
package com.quaravel.wallet.laijc.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.wallet.laijc.R;

import java.util.List;

public class BranchStoreListAdapter extends BaseQuickAdapter<BranchStoreRecordInfo, BaseViewHolder> implements LoadMoreModule {

    public BranchStoreListAdapter(List<BranchStoreRecordInfo> data) {
        super(R.layout.item_branch_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchStoreRecordInfo item) {
        try {
            helper.setText(R.id.tv_branch_store_title, item.getZtmc());
            ImageView icon = helper.getView(R.id.ic_right_arrow);
            // Every row hides the arrow, so the rows show no navigation hint.
            icon.setVisibility(View.GONE);

            ImageView img_mt = helper.getView(R.id.img_branch_store);
            // The 27 dp size is converted to pixels for the current screen density before the
            // loader uses it.
            ImageLoader.loadAvatar(item.getDpmtz(), img_mt, ScreenUtils.dpToPx(getContext(), 27.0F));
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so the row keeps whatever was
            // set before the failure and the rest of the list still binds.
            e.printStackTrace();
        }
    }
}
