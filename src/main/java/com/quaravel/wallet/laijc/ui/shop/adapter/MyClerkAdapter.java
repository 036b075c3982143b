/*
 * Lists clerks, giving each row a 1-based serial number, name, mobile number, avatar and a
 * voice-permission icon that is shown or hidden. Taps on a row's content view are sent to the
 * adapter's child-click listener.
 */
package com.quaravel.wallet.laijc.ui.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.ClerkArrayInfo;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.wallet.laijc.R;

import java.util.List;

/**
 * 我的店员列表适配器
 */
public class MyClerkAdapter extends BaseQuickAdapter<ClerkArrayInfo.ClerkInfo, BaseViewHolder> {

    public MyClerkAdapter(List<ClerkArrayInfo.ClerkInfo> data) {
        super(R.layout.item_clerk_list, data);

        // Row taps arrive as child clicks on this id, not as item clicks.
        addChildClickViewIds(R.id.content);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ClerkArrayInfo.ClerkInfo item) {
        bindClerk(viewHolder, item);
    }


    protected void bindClerk(BaseViewHolder baseViewHolder, ClerkArrayInfo.ClerkInfo item) {
        try {
            ImageView headPic = baseViewHolder.getView(R.id.clerk_head);
            ImageView hasVoicePermission = baseViewHolder.getView(R.id.hasVoicePermission);
            // The number comes from the adapter position, so position 0 shows "1", and it follows
            // the row's current place in the list.
            baseViewHolder
                    .setText(R.id.tv_serial_num, String.valueOf(baseViewHolder.getAdapterPosition() + 1))
                    .setText(R.id.tv_clerk_name, item.clerkname)
                    .setText(R.id.tv_clerk_mobile, item.mobile);

            ImageLoader.loadAvatar(item.clerkphoto, headPic, 19);

            // The icon is set both ways, so a recycled row never keeps the previous clerk's state.
            if (item.hasReceiveNoticePermission()) {
                hasVoicePermission.setVisibility(View.VISIBLE);
            } else {
                hasVoicePermission.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
