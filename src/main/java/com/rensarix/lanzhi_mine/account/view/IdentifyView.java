/*
 * Single callback that IdentifyVerifyPresenter calls with a successful verification result.
 */
package com.rensarix.lanzhi_mine.account.view;

import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;

public interface IdentifyView {
    void showVerifyInfo(AccountVerifyInfo info);
}
