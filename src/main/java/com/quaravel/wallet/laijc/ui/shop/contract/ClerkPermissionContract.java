/*
 * Declares the presenter and view for a clerk permission screen. Presenter calls load authority
 * data and one clerk's authority by id, change or save permissions, and query voice-number and
 * refund-permission data. Results and save confirmations reach the view through the View2
 * callbacks, such as showAuthority, showRefundPerm, showAuthVoiceNumber and onAuthorityUpdated.
 */
package com.quaravel.wallet.laijc.ui.shop.contract;

import com.quaravel.lib_bean.bean.AuthorizationClerkVoiceNumber;
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;
import com.rensarix.lanzhi_mine.bean.RefundPermBean;

import java.util.List;

public interface ClerkPermissionContract {

    interface Presenter extends LoadView<View2> {

        void loadAuthorityData();

        void loadClerkAuthority(long id);

        void updateClerkPerm(String key, boolean checked);

        void saveAuthority(String mobile, String userNo, String permId);

        void saveClerkAuthority(String mobile, String userNo, List<ClerkAuthorityInfo.ClerkAuthority> authorities);

        void queryAuthVoiceNumber(String mobile, String userNo);

        void queryRefundPerm(String mobile);
    }

    interface View2 extends LegacyMarker {

        void showSwitches(boolean printRefund, boolean printOrder);

        void showAuthority(List<ClerkAuthorityInfo.ClerkAuthority> authorities);

        void showRefundEnabled(boolean enabled);

        void showSalesEnabled(boolean enabled);

        void showRefundPerm(RefundPermBean permBean);

        void showAuthVoiceNumber(AuthorizationClerkVoiceNumber voiceNumber);

        void onAuthorityUpdated();
    }
}
