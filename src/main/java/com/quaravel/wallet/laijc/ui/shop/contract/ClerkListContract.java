/*
 * Pairs a presenter that loads the clerk list with a view that receives it as
 * ClerkArrayInfo.ClerkInfo entries through showClerks.
 */
package com.quaravel.wallet.laijc.ui.shop.contract;

import com.quaravel.lib_bean.bean.ClerkArrayInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

import java.util.List;

public interface ClerkListContract {

    interface Presenter extends LoadView<View2> {

        void loadClerks();
    }

    interface View2 extends LegacyMarker {

        void showClerks(List<ClerkArrayInfo.ClerkInfo> data);
    }
}
