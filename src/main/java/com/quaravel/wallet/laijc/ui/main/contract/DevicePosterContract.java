/*
 * A view and presenter pair built on HomeContract. The presenter loads or refreshes posters,
 * queries a device by sn and deviceId, and binds a device to a poster. The view receives the
 * results through showPoster and showDevice, and ends loading with dismissLoading.
 */
package com.quaravel.wallet.laijc.ui.main.contract;

import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.rensarix.lanzhi_home.a.HomeContract;

public interface DevicePosterContract {
    interface DevicePosterView extends HomeContract.HomeView {
        void showPoster(ZhiDaoPosterInfo posterInfo);
        void dismissLoading();
        void showDevice(ShanShanDeviceBean deviceBean);
    }

    interface DevicePosterPresenter extends HomeContract.Presenter<DevicePosterView> {
        void loadPoster();
        void onRefresh();

        void queryDevice(String sn, String deviceId);

        void bindDevice(String sn, String deviceId, String posterId);
    }
}
