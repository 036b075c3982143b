/*
 * Lists timer types with title, description and icon. It registers the add button for child
 * clicks, so the host's child-click listener fires when that button is tapped.
 */
package com.quaravel.lanzhi.mvp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanTimerTypeBean;
import com.quaravel.libs.common.glide.ImageLoader;

public class ShanShanTimerTypeListAdapter extends BaseQuickAdapter<ShanShanTimerTypeBean, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShanShanTimerTypeBean item) {
        bindItem(helper, item);
    }

    public ShanShanTimerTypeListAdapter() {
        super(R.layout.item_shanshan_timer_type);

        // Registers tv_add with BaseQuickAdapter's child-click handling. Clicks on it reach the
        // listener set through setOnItemChildClickListener.
        addChildClickViewIds(R.id.tv_add);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, ShanShanTimerTypeBean item) {
        helper.setText(R.id.tv_name, item.getBt());
        helper.setText(R.id.tv_content, item.getMs());

        // Passes iconurl together with the bundled type picture resource to ImageLoader.
        ImageLoader.loadImageWithResource(item.getIconurl(), (ImageView) helper.getView(R.id.iv_type), R.mipmap.lanzhi_shanshan_timer_type_pic);
    }
}
