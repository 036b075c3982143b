package com.quaravel.wallet.laijc.ui.shop.contract;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface AddClerkContract {

    interface Presenter extends LoadView<View2> {

        /**
         * queryBillRight is "1" when the add screen's checkbox is ticked and "0" otherwise.
         */
        void addClerk(String name, String mobile, String queryBillRight);
    }

    interface View2 extends LegacyMarker {

        void onAddSuccess();
    }
}
