/*
 * Callbacks a bank card screen receives: the bank list, a switch state, a message text, a list of
 * stores and the result of a card change.
 */
package com.rensarix.lanzhi_mine.account.view;

import com.quaravel.lib_bean.bean.BankArrayInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo;

import java.util.List;

/**
 * 银行卡View
 */
public interface BankCardView {
    void showBankArray(BankArrayInfo info);

    void showSwitchState(boolean b);

    void showMessage(String message);

    void showStores(List<OverviewStoreBean> stores);

    void showChangeResult(ChangeBankCardResultInfo info);
}
