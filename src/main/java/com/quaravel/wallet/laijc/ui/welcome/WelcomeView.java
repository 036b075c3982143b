/*
 * Callback through which WelcomePresenter returns a pay-code state (or null) and a result code to
 * the launch screen.
 */
package com.quaravel.wallet.laijc.ui.welcome;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;

public interface WelcomeView {

    void onPayCodeState(PayCodeStateInfo info, int resultCode);
}
