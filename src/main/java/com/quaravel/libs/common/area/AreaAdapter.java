/*
 * Binds each string item of the area lists to the tv_title TextView of an item_area row; convert
 * hands every item to bindTitle, which a subclass can override to change how a row is shown.
 */
package com.quaravel.libs.common.area;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.libs.common.R;

public class AreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public AreaAdapter(Context context) {
        super(R.layout.item_area);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        bindTitle(helper, s);
    }

    protected void bindTitle(BaseViewHolder helper, String name) {
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(name);
    }

}
