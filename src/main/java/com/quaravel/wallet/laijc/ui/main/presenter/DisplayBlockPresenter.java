/*
 * Feeds the home screen's poster, display-block and device areas. loadPoster and loadDevice
 * request data and pass the result to DevicePosterView. setListeners first asks
 * ResourceVersionManager whether the cached blocks are current, then either does nothing, only
 * resets the cache, or downloads the raw block response, filters it and replaces the contents of
 * the shared DisplayBlockManager singleton. Every path that changes that cache also marks the
 * local version and posts an EventMessage with code 221 for subscribers. The device calls return
 * at once unless the user's pay-code state reports isL3, and calls bound with bindLifecycle need
 * getContext() to be a LifecycleOwner.
 */
package com.quaravel.wallet.laijc.ui.main.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.reflect.TypeToken;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceInfo;
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.constant.Constants;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.wallet.laijc.ui.main.contract.DevicePosterContract;
import com.rensarix.business_common.helper.DisplayBlockManager;
import com.rensarix.displayblock.bean.DisplayBlockBean;
import com.rensarix.lanzhi_home.api.HomeApi;
import com.rensarix.lanzhi_home.bean.DiaplayBlockInfo;
import com.rensarix.lanzhi_home.presenter.HomeIncomePresenter;
import com.rensarix.lib_net.EmptyResponse;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 展位逻辑
 */
public class DisplayBlockPresenter extends HomeIncomePresenter<DevicePosterContract.DevicePosterView>
        implements DevicePosterContract.DevicePosterPresenter {

    /**
     * The cast ties the request to the owner returned by getContext() and throws
     * ClassCastException if that context is not a LifecycleOwner. On failure the view is not
     * called; only the default ErrorConsumer runs.
     */
    @Override
    public void loadPoster() {
        ApiRepository.queryPosters("", 1, 6)
                .as(CommonUtils.bindLifecycle((LifecycleOwner) getContext()))
                .subscribe(new ResponseConsumer<ZhiDaoPosterInfo>() {
                    @Override
                    protected void onSuccess(ZhiDaoPosterInfo posterInfo) {
                        getView().showPoster(posterInfo);
                    }
                }, new ErrorConsumer());
    }


    @Override
    public void setListeners() {
        // Starting from a single dummy item lets the version check run inside the stream. The
        // subscription is added to the presenter's disposables instead of being bound to a
        // lifecycle. The flatMap either completes empty or continues with the raw response from
        // HomeApi.
        addDisposable(Observable.just("")
                .flatMap((Function<String, Observable<ResponseBody>>) s -> {
                    String storeId = "";
                    int check = ResourceVersionManager.getVersionStatus(storeId);
                    // Status 0 leaves everything untouched. Status 1 drops the cached blocks and
                    // records the local version without a network call. Any other value, including
                    // unknown ones, fetches the raw response.
                    switch (check) {
                        case 0:
                            return Observable.empty();
                        case 1:
                            DisplayBlockManager.INSTANCE.clear();
                            ResourceVersionManager.markLocalVersion(storeId);
                            EventBus.getDefault().post(new EventMessage(221, null));
                            return Observable.empty();
                        default:
                            return HomeApi.queryRawResponse();
                    }
                })
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(body -> {
                    // The body is read into a string once because an OkHttp ResponseBody can be
                    // consumed only once, and both parse attempts below need the text. An
                    // IOException here, like any exception thrown in this lambda, is routed by
                    // RxJava to the error consumer.
                    String json = body.string();
                    DiaplayBlockInfo diaplayBlockInfo = null;
                    List<DisplayBlockBean> disPlayList = new ArrayList<>();
                    String state = "";
                    List<DisplayBlockBean> datas = null;
                    // 先按 DiaplayBlockInfo 结构解析，失败再按列表解析
                    Type type = new TypeToken<CommonResp<DiaplayBlockInfo>>() {
                    }.getType();
                    // The object-shaped parse throws, or its result is null, when result is a JSON
                    // array or the body does not parse. In either case diaplayBlockInfo stays null
                    // and the list-shaped parse below is tried instead.
                    try {

                        diaplayBlockInfo = ((CommonResp<DiaplayBlockInfo>) GsonUtils.fromJson(json, type)).result;
                        state = ((CommonResp<DiaplayBlockInfo>) GsonUtils.fromJson(json, type)).state;

                    } catch (Exception e) {
                        diaplayBlockInfo = null;
                    }
                    if (diaplayBlockInfo != null) {

                        // A response whose state differs from the expected value is dropped
                        // without touching the cache, the version mark or the event.
                        if (!TextUtils.equals("", state)) {
                            return;
                        }

                        if (!ListUtils.isEmpty(diaplayBlockInfo.getDataList())) {
                            for (DisplayBlockBean displayBlockBean : diaplayBlockInfo.getDataList()) {
                                // Blocks with no zskId are skipped, and each kept block gets
                                // AppPaths.userDataRoot as its jsZdhId. The list branch repeats
                                // the same filter.
                                if (TextUtils.isEmpty(displayBlockBean.getZskId())) {
                                    continue;
                                }
                                displayBlockBean.setJsZdhId(AppPaths.userDataRoot);
                                disPlayList.add(displayBlockBean);
                            }
                            DisplayBlockManager.INSTANCE.clear();

                            // zdzssl arrives as text. A value like "5" is written to the default
                            // KvStore and set as the manager's max count. A missing Zskpz or
                            // non-numeric text throws and is swallowed, so the blocks are still
                            // stored below but no new max count is set.
                            try {
                                int zdzssl = Integer.parseInt(diaplayBlockInfo.getZskpz().getZdzssl());
                                KvStore.getDefaultStore().encode("", zdzssl);
                                DisplayBlockManager.INSTANCE.setMaxCount(zdzssl);
                            } catch (Exception e) {
                            }
                            DisplayBlockManager.INSTANCE.setBlocks(disPlayList);
                            ResourceVersionManager.markLocalVersion("");

                            EventBus.getDefault().post(new EventMessage(221, null));
                        } else {
                            DisplayBlockManager.INSTANCE.clear();
                            ResourceVersionManager.markLocalVersion("");
                            EventBus.getDefault().post(new EventMessage(221, null));
                            return;
                        }
                    } else {
                        // This branch handles a result that is itself a list of blocks. Unlike the
                        // object branch it sets no max count. A failed parse leaves datas null,
                        // which leads to the clearing path if the state check passes.
                        Type type1 = new TypeToken<CommonResp<List<DisplayBlockBean>>>() {
                        }.getType();
                        try {
                            datas = ((CommonResp<List<DisplayBlockBean>>) GsonUtils.fromJson(json, type1)).result;
                            state = ((CommonResp<List<DisplayBlockBean>>) GsonUtils.fromJson(json, type1)).state;
                        } catch (Exception e) {
                            datas = null;
                        }

                        if (!TextUtils.equals("", state)) {
                            return;
                        }

                        if (!ListUtils.isEmpty(datas)) {
                            for (DisplayBlockBean displayBlockBean : datas) {
                                if (TextUtils.isEmpty(displayBlockBean.getZskId())) {
                                    continue;
                                }
                                displayBlockBean.setJsZdhId(AppPaths.userDataRoot);
                                disPlayList.add(displayBlockBean);
                            }
                            DisplayBlockManager.INSTANCE.clear();
                            DisplayBlockManager.INSTANCE.setBlocks(disPlayList);
                            ResourceVersionManager.markLocalVersion("");

                            EventBus.getDefault().post(new EventMessage(221, null));
                        } else {
                            DisplayBlockManager.INSTANCE.clear();
                            ResourceVersionManager.markLocalVersion("");
                            EventBus.getDefault().post(new EventMessage(221, null));
                            return;
                        }
                    }
                }, new ErrorConsumer() {
                    // This override returns false and calls nothing on the view, so stream errors,
                    // including failures thrown while parsing above, leave the view untouched.
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        return false;
                    }
                }));
    }

    @Override
    public void loadDevice() {

        // Device data is requested only when the pay-code state reports isL3. Otherwise neither
        // showDevice nor showDeviceError is ever called.
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            return;
        }
        ShanShanNetWork.INSTANCE.queryDeviceList()
                .as(CommonUtils.bindLifecycle((LifecycleOwner) getContext()))
                .subscribe(new ResponseConsumer<ShanShanDeviceInfo>() {
                    @Override
                    protected void onSuccess(ShanShanDeviceInfo shanShanDeviceInfo) {
                        // A null payload calls nothing on the view, and an empty list calls
                        // showDevice(null). Otherwise the first entry is passed to showDevice,
                        // which receives null if that entry is null. When the entry is non-null,
                        // its ssid is also written to the static Constants.EMPTY.
                        if (shanShanDeviceInfo != null) {
                            if (!ListUtils.isEmpty(shanShanDeviceInfo.dataList)) {
                                if (shanShanDeviceInfo.dataList.get(0) != null) {
                                    Constants.EMPTY = shanShanDeviceInfo.dataList.get(0).getSsid();
                                }
                                getView().showDevice(shanShanDeviceInfo.dataList.get(0));
                            } else {
                                getView().showDevice(null);
                            }
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        // Any failure of the device query reports showDeviceError to the view
                        // before returning false.
                        getView().showDeviceError();
                        return false;
                    }
                });
    }

    @Override
    public void suspendYell(String ssid, String yhid) {
        // Like startYell below, this sends the request only for isL3 users and ignores both the
        // empty success response and any error, so the caller gets no result either way.
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            return;
        }
        ShanShanNetWork.INSTANCE.suspendYell(ssid, yhid)
                .as(CommonUtils.bindLifecycle((LifecycleOwner) getContext()))
                .subscribe(new ResponseConsumer<EmptyResponse>() {
                    @Override
                    protected void onSuccess(EmptyResponse emptyResponse) {
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        return false;
                    }
                });
    }

    @Override
    public void startYell(String ssid, String yhid, String yhsc) {
        // Same gating and silent handling as suspendYell; yhsc is passed through unchanged.
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            return;
        }
        ShanShanNetWork.INSTANCE.startYell(ssid, yhid, yhsc)
                .as(CommonUtils.bindLifecycle((LifecycleOwner) getContext()))
                .subscribe(new ResponseConsumer<EmptyResponse>() {
                    @Override
                    protected void onSuccess(EmptyResponse emptyResponse) {
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        return false;
                    }
                });
    }
}
