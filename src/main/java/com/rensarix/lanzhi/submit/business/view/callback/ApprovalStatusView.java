/*
 * Callbacks through which review-status queries report back: approval result, merchant entry
 * status, pay-code state and login result. Every method has an empty default body, so an
 * implementer overrides only the results it needs.
 */
package com.rensarix.lanzhi.submit.business.view.callback;

import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.MerchantEntryStatusBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.base.PairListener;

/**
 * description: 审核状态页-审核状态查询接口
 */
public interface ApprovalStatusView extends PairListener {
    default void onApprovalResult(ApprovalBean approvalBean) {
    }

    default void onMerchantStatusResult(MerchantEntryStatusBean entryStatusBean) {
    }

    default void onPayCodeState(boolean supportAppPay, String linkedCount, String firstTradeNum, PayCodeStateInfo payCodeStateInfo) {
    }

    default void onLoginResult(String code, String errorMessage) {
    }
}
