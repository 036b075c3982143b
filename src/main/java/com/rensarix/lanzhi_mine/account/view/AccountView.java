/*
 * Callbacks that AccountPresenter uses to deliver account, verification, award account, customer
 * service and zt results to the screen.
 */
package com.rensarix.lanzhi_mine.account.view;

import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.lib_bean.bean.mine.AwardAccountInfo;
import com.rensarix.lanzhi_mine.bean.CustomerSerBean;

public interface AccountView {
    /**
     * 显示账户信息
     */
    void showAccountInfo(AccountInfo info);

    /**
     * 加载完毕
     */
    void onDone();

    /**
     * 显示账户验证状态
     */
    void showAccountVerify(AccountVerifyInfo info);

    /**
     * 显示奖励账户信息
     */
    void showAwardAccount(AwardAccountInfo info);

    /**
     * 获取奖励账户失败
     */
    void onAwardError();

    /**
     * 显示账户验证结果
     */
    void showVerifyResult(AccountVerifyInfo info);

    /**
     * 显示客服信息
     */
    void showCustomerService(CustomerSerBean bean);
    /**
     * Receives the zt string from loadZtState, which calls it only with a non-null value.
     */
    void showZtState(String zt);
}
