/*
 * Binds LocalSplashDisplayInfo rows into cards that show a name, a selection state and, depending
 * on the item's pz code, a poster image. convert delegates to the overridable bindItem. The
 * protected constructor passes layout id 0 to BaseQuickAdapter and can only be called from
 * subclasses or this package.
 */
package com.quaravel.lanzhi.mvp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lanzhi.R;
import com.quaravel.lib_bean.bean.lanzhi.LocalSplashDisplayInfo;
import com.quaravel.libs.common.glide.ImageLoader;

public class LanZhiStreetCustomizedAdapter extends BaseQuickAdapter<LocalSplashDisplayInfo, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalSplashDisplayInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, LocalSplashDisplayInfo item) {
        CardView cardView = helper.getView(R.id.card_content);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivSelected = helper.getView(R.id.iv_selected);
        TextView tvPreview = helper.getView(R.id.tv_preview);
        tvName.setText(item.mbmc);
        // Selected cards get the blue background and the check icon, with the preview label
        // hidden; unselected cards get the reverse. Both branches set all three views because a
        // recycled holder still carries the previous row's state.
        if (item.isSelected) {
            cardView.setCardBackgroundColor(Color.parseColor("#1882FB"));
            ivSelected.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.GONE);
        } else {
            cardView.setCardBackgroundColor(Color.parseColor("#EAEDF2"));
            ivSelected.setVisibility(View.GONE);
            tvPreview.setVisibility(View.VISIBLE);
        }

        // Reset to visible on every bind, since the "003"/default branch may have hidden this
        // recycled view.
        ivPic.setVisibility(View.VISIBLE);
        // A switch on a null String throws NullPointerException, so pz must be set. "001" and
        // "002" show mburl, or the default splash drawable when mburl is empty. "003" and any
        // other code hide the picture but keep its space (INVISIBLE).
        switch (item.pz) {
            case "001":
            case "002":
                if (!TextUtils.isEmpty(item.mburl)) {
                    ImageLoader.loadImageWithResource(item.mburl, ivPic, R.drawable.icon_street_poster_default_splash);
                } else {
                    ivPic.setImageResource(R.drawable.icon_street_poster_default_splash);
                }
                break;
            case "003":
            default:
                ivPic.setVisibility(View.INVISIBLE);
        }
    }

    protected LanZhiStreetCustomizedAdapter() {
        super(0);
    }
}
