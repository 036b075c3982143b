/*
 * Declares the unbind exchange: the presenter unbinds a device by id, or the speaker box with no
 * argument, and the view hears back through onUnbindSuccess or onUnbindResult with a deleted flag.
 */
package com.quaravel.wallet.laijc.ui.mydevice.contract;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface DeviceContract {
    interface DeviceView extends LegacyMarker {
        void onUnbindSuccess();

        void onUnbindResult(boolean deviceBoxDeleted);
    }


    interface DevicePresenter extends LoadView<DeviceView> {
        void unbindDevice(String deviceId);

        void unbindSpeakerBox();
    }
}
