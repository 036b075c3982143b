/*
 * Pairs the web view screen with its presenter: the presenter loads the pay-code state and reports
 * success or failure to the view through onPayCodeStateResult.
 */
package com.rensarix.business_common.webview;

import android.content.Context;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface WebViewContract {
    interface View2 extends LegacyMarker {
        void onPayCodeStateResult(PayCodeStateInfo info, boolean success);
    }

    interface Presenter extends LoadView<View2> {
        void loadPayCodeState(Context context);
    }
}
