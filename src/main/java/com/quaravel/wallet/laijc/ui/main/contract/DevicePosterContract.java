/*
 * MVP contract for a home screen: the view shows a poster, a device, or a device error, and the
 * presenter loads the poster and the device and starts or suspends a yell for the given ids.
 */
package com.quaravel.wallet.laijc.ui.main.contract;

import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.rensarix.lanzhi_home.a.HomeContract;

public interface DevicePosterContract {
    interface DevicePosterView extends HomeContract.HomeView {
        void showPoster(ZhiDaoPosterInfo posterInfo);
        void showDeviceError();
        void showDevice(ShanShanDeviceBean deviceBean);
    }

    interface DevicePosterPresenter extends HomeContract.Presenter<DevicePosterView> {
        void loadPoster();
        void loadDevice();

        void suspendYell(String ssid, String yhid);

        /**
         * Unlike suspendYell, this also takes a yhsc string.
         */
        void startYell(String ssid, String yhid, String yhsc);
    }
}
