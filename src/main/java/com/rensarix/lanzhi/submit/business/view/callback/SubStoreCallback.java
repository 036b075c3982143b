/*
 * Single callback delivering app-pay support together with one sub-store record.
 */
package com.rensarix.lanzhi.submit.business.view.callback;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;

public interface SubStoreCallback {
    void onSubStoreResult(boolean supportAppPay, PayCodeStateInfo.SubStoreBean subStoreBean);
}
