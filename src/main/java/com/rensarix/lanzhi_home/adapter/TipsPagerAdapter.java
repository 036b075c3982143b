/*
 * Supplies one ViewPager page per string in items, choosing a fixed instruction text and image by
 * the string's value. The count equals the list size, so unlike the poster pager it does not loop.
 */
package com.rensarix.lanzhi_home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.rensarix.lanzhi_home.R;

import java.util.ArrayList;
import java.util.List;

public class TipsPagerAdapter extends PagerAdapter {

    private List<String> items;

    private Context context;

    public TipsPagerAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Stores the list as given; the list and its entries must be non-null, since getCount calls
     * size() and instantiateItem calls equals on each entry.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.adpter_posters_item_layout, null);
        if (items.size() > 0) {
            // Position is always below the count, so the modulo leaves it unchanged; for example,
            // position 2 of 3 reads index 2.
            String type = items.get(position % items.size());
            TextView msgView = view.findViewById(R.id.p_msg);
            ImageView imgView = view.findViewById(R.id.p_img);
            if (type.equals("1")) {
                msgView.setText("1、上传海报图，可通过模版选择，或商家自己上传海报");
                imgView.setImageResource(R.drawable.p_hb_tp1);
            } else if (type.equals("2")) {
                msgView.setText("2、关联商品，每张海报可支持关联一个商品，用户点击海报会直接定位展示关联商品");
                imgView.setImageResource(R.drawable.p_hb_tp2);
            } else {
                msgView.setText("3、编辑完成后点击【立即发布】按钮，发布成功后顾客可看到对应海报");
                imgView.setImageResource(R.drawable.p_hb_tp3);
            }
        }
        container.addView(view);

        return view;
    }
}
