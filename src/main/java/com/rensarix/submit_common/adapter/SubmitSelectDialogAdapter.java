/*
 * Base adapter that shows each SelectDataBean's name in the row's tv_name view. The constructor is
 * protected and passes layout id 0 to the base adapter.
 */
package com.rensarix.submit_common.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.SelectDataBean;
import com.rensarix.submit_common.R;

public class SubmitSelectDialogAdapter extends BaseQuickAdapter<SelectDataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SelectDataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SelectDataBean data) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(data.getName());
    }

    protected SubmitSelectDialogAdapter() {
        super(0);
    }
}
