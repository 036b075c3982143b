/*
 * Callbacks for a bank list load: a failure signal, or the loaded banks together with a needCard
 * flag.
 */
package com.rensarix.submit_common.view;

import com.quaravel.lib_bean.bean.BankInfo;

import java.util.ArrayList;

public interface BankView {
    void onBankLoadFailed();

    void onBanksLoaded(boolean needCard, ArrayList<BankInfo> banks);
}
