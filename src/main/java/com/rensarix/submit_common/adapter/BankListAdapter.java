/*
 * Shows a list of BankInfo entries, one item_bank_list row each, with the bank name and a logo.
 * BaseQuickAdapter calls convert for each row. convert hands the work to the protected bindBank,
 * which subclasses can override.
 */
package com.rensarix.submit_common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.BankInfo;
import com.rensarix.business_common.helper.BankLogo;
import com.rensarix.submit_common.R;

import java.util.ArrayList;

public class BankListAdapter extends BaseQuickAdapter<BankInfo, BaseViewHolder> {
    public BankListAdapter(ArrayList<BankInfo> bankInfoList) {
        super(R.layout.item_bank_list, bankInfoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfo item) {
        bindBank(helper, item);
    }

    protected void bindBank(BaseViewHolder helper, BankInfo bank) {
        TextView bankName = helper.getView(R.id.bank_name);
        ImageView bankIcon = helper.getView(R.id.image_bank_icon);

        bankName.setText(bank.yhmc);
        // The logo resource id comes from BankLogo, looked up by the bank's yhbh value. The
        // displayed name comes from yhmc.
        bankIcon.setImageResource(BankLogo.instance.getLogoResId(bank.yhbh));
    }
}
