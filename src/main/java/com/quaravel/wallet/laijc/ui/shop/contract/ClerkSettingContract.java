/*
 * A single setting carried as a string flag: loadSetting feeds showSetting, and updateSetting's
 * save is confirmed through onSettingSaved.
 */
package com.quaravel.wallet.laijc.ui.shop.contract;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface ClerkSettingContract {

    interface Presenter extends LoadView<View2> {

        void loadSetting();

        void updateSetting(String isOpen);
    }

    interface View2 extends LegacyMarker {

        void showSetting(String isOpen);

        void onSettingSaved();
    }
}
