package com.quaravel.wallet.laijc.ui.shop.contract;

import com.quaravel.lib_bean.bean.AuthorizationClerkVoiceNumber;
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;
import com.rensarix.lanzhi_mine.bean.RefundPermBean;

import java.util.List;

public interface ClerkPermissionContract {

    interface Presenter extends LoadView<View2> {

        void loadRefundPerm();

        /**
         * Loads the session's clerk voice quota after delay milliseconds; the other calls identify
         * the clerk by mobile.
         */
        void loadVoiceNumber(long delay);

        void submitRefundPerm(String clerkMobile, boolean isOn);

        /**
         * Saves the receive switches, whereas updateClerkRights sends a whole list of
         * authorities in one call.
         */
        void updateReceiveSwitch(String clerkMobile, String yyjsbs, String xxjsbs);

        void updateClerkRights(String clerkMobile, String sqId, List<ClerkAuthorityInfo.ClerkAuthority> rights);

        void deleteClerk(String clerkMobile, String sqId);

        void queryClerkAuthority(String clerkMobile);
    }

    interface View2 extends LegacyMarker {

        void showRefundPermSubmitted(boolean success, boolean isOn);

        void showAuthority(List<ClerkAuthorityInfo.ClerkAuthority> authorities);

        void showRightsUpdated(boolean success);

        void showReceiveSwitchUpdated(boolean success);

        void showRefundPerm(RefundPermBean permBean);

        void showAuthVoiceNumber(AuthorizationClerkVoiceNumber voiceNumber);

        void onClerkDeleted();
    }
}
