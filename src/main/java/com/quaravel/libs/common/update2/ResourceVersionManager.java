/*
 * Keeps app resources in step with a server resource version. A caller passes the version carried
 * in a pay-code state; when it differs from the stored global version, the resource version list
 * is fetched and merged into a per-resource list under KEY_SPECIFIC_VER. Each resource sync method
 * then reads its own status from that list and either does nothing, clears local data, or fetches
 * fresh data. The static syncing flag keeps a second fetch from starting while one is in flight.
 * getVersionStatus and markLocalVersion are public, so a resource's status can also be read and
 * settled outside a sync run.
 */
package com.quaravel.libs.common.update2;

import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;
import android.util.MalformedJsonException;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quaravel.lib_bean.bean.ErrorCodeBean;
import com.quaravel.lib_bean.bean.H5PathInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.ResPromotionInfo;
import com.quaravel.lib_bean.bean.ResVerInfo;
import com.quaravel.lib_bean.bean.ResVerResp;
import com.quaravel.libs.common.api.resource.ResourceRepository;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.bean.NetClipInfo;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.support.CommonObserver;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.NetClipUtils;
import com.rensarix.mediapicker.metadata.MediaPicker;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 资源版本管理器
 * 支付状态中的资源版本号变化时，拉取资源版本列表并同步各项资源
 */
public class ResourceVersionManager {

    /**
     * Set by fetchGlobalVersion before the request and cleared when that request fails or
     * finishes; both public entry points return at once while it is true, so overlapping triggers
     * are dropped rather than queued.
     */
    private static boolean syncing = false;

    /**
     * 检查资源版本是否变更，有变更则同步全量数据
     * @param state 服务端返回的支付状态信息
     */
    public static void syncIfChanged(PayCodeStateInfo state) {
        if (syncing) return;
        if (state == null || state.xtyxcs == null) return;
        if (TextUtils.isEmpty(state.xtyxcs.zybb)) return;
        // The empty default means the first call with any non-empty server version always differs
        // and starts a fetch.
        String localVer = KvStore.getDefaultStore().decodeString("KEY_GLOBAL_VER", "");
        // The stored value is written only after a successful fetch, so a failed sync leaves it
        // old and the next call retries. Example: stored "5" and server "6" starts a fetch; stored
        // "6" stops here.
        if (TextUtils.equals(state.xtyxcs.zybb, localVer)) return;
        fetchGlobalVersion(state.xtyxcs.zybb);
    }

    /**
     * 使用本地保存的支付状态信息中的资源版本号进行同步
     */
    public static void syncFromCache() {
        if (syncing) return;
        PayCodeStateInfo state = UserSession.getPayCodeStateInfo();
        // Unlike syncIfChanged, there is no comparison with the stored global version, so a fetch
        // starts whenever a version is present.
        if (state.xtyxcs == null) return;
        if (TextUtils.isEmpty(state.xtyxcs.zybb)) return;
        fetchGlobalVersion(state.xtyxcs.zybb);
    }

    /**
     * 合并指定版本列表到 KvStore
     * @param dataList 服务端返回的指定版本列表
     */
    private static void mergeSpecificVersions(List<ResVerResp> dataList) {
        // There are two paths. With nothing cached, every response entry is converted and stored.
        // With a cache, matching entries only get their server version replaced.
        String json = KvStore.getDefaultStore().decodeString("KEY_SPECIFIC_VER", "");
        if (TextUtils.isEmpty(json)) {
            List<ResVerInfo> list = new ArrayList<>();
            for (ResVerResp resp : dataList) {
                list.add(new ResVerInfo().valueOf(resp));
            }
            KvStore.getDefaultStore().encode("KEY_SPECIFIC_VER", GsonUtils.toJson(list));
        } else {
            // Cached entries keep their localVer, so a raised svrVer makes getVersionStatus report
            // 2 until markLocalVersion runs. Example: cache 02004 local 1/server 1 plus response
            // 02004 version 2 gives local 1/server 2, and a response id 02005 not in the cache is
            // appended. Cached ids absent from the response are kept untouched.
            List<ResVerInfo> cacheList = GsonUtils.fromJson(json, new TypeToken<List<ResVerInfo>>() {}.getType());
            List<ResVerInfo> newList = new ArrayList<>();
            for (ResVerResp resp : dataList) {
                boolean merged = false;
                for (ResVerInfo cacheInfo : cacheList) {
                    if (TextUtils.equals(cacheInfo.resId, resp.zyId)) {
                        cacheInfo.svrVer = resp.zybb;
                        merged = true;
                        break;
                    }
                }
                // Unmatched entries with a non-empty id are collected apart and appended after the
                // loop, so cacheList is not changed while it is being iterated.
                if (!merged && !TextUtils.isEmpty(resp.zyId)) {
                    newList.add(new ResVerInfo().valueOf(resp));
                }
            }
            cacheList.addAll(newList);
            KvStore.getDefaultStore().encode("KEY_SPECIFIC_VER", GsonUtils.toJson(cacheList));
        }
    }

    /**
     * 拉取资源版本列表，成功后保存全局版本号并同步各项资源
     * @param globalVer 全局版本号
     */
    private static void fetchGlobalVersion(String globalVer) {
        // Set before subscribing so that a call arriving while the request runs is rejected by the
        // syncing checks.
        syncing = true;
        // The request is subscribed on the io scheduler and no observeOn follows, so these
        // callbacks, and the sync methods they start, are not moved to the main thread.
        ResourceRepository.getUserResource()
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonListRespV2<ResVerResp>>() {
                    @Override
                    public void onValue(CommonListRespV2<ResVerResp> value) {
                        // Nothing is saved unless state is "0" and the list is non-empty, which
                        // leaves KEY_GLOBAL_VER unchanged so a later trigger fetches again.
                        if (TextUtils.equals("0", value.state)) {
                            if (value.result != null && !ListUtils.isEmpty(value.result.dataList)) {
                                // The merge must come before the sync calls below, because each of
                                // them reads its status from the merged list. The global version
                                // is stored only after the merge, so it never points past the
                                // per-resource data.
                                mergeSpecificVersions(value.result.dataList);
                                KvStore.getDefaultStore().encode("KEY_GLOBAL_VER", globalVer);
                                EventBus.getDefault().post(new EventMessage<>(222, null));
                                // 统一检查所有 02xxx 资源版本并同步
                                syncPromotions();
                                syncOnStatus02003();
                                syncH5Paths();
                                syncErrorCodes();
                                syncNetClips();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        syncing = false;
                    }

                    @Override
                    public void onFinished() {
                        // The flag covers only this request; the nested fetches started in onValue
                        // run on their own and are not tracked by it.
                        syncing = false;
                    }
                });
    }

    /**
     * 同步 02003 资源
     * 按版本状态：0 不处理，1 清理，其他通知业务层
     */
    private static void syncOnStatus02003() {
        // Example: a cached local version "3" with server version "4" gives status 2, which posts
        // event 7004 instead of clearing.
        int status = getVersionStatus("02003");
        switch (status) {
            case 0:
                // 无变化，不处理
                break;
            case 1:
                // 清理缓存
                ResourceCacheManager.getInstance().clear();
                break;
            default:
                // 通知业务层自行处理
                EventBus.getDefault().post(new EventMessage<>(7004, null));
                break;
        }
    }

    /**
     * 获取指定资源的版本状态
     * @param resId 资源ID
     * @return 0=无变化或未找到 1=无远程版本号 2=有更新
     */
    public static int getVersionStatus(String resId) {
        // The whole list is decoded on each call and the first entry with a matching id decides. A
        // missing cache, or an id not in the list, yields 0.
        String json = KvStore.getDefaultStore().decodeString("KEY_SPECIFIC_VER", "");
        if (TextUtils.isEmpty(json)) return 0;
        List<ResVerInfo> list = GsonUtils.fromJson(json, new TypeToken<List<ResVerInfo>>() {}.getType());
        for (ResVerInfo info : list) {
            if (TextUtils.equals(resId, info.resId)) {
                // An empty server version is checked first, so this returns 1 even when the local
                // version is also empty.
                if (TextUtils.isEmpty(info.svrVer))
                    return 1;
                else if (TextUtils.equals(info.localVer, info.svrVer))
                    return 0;
                else
                    return 2;
            }
        }
        return 0;
    }

    /**
     * 将资源的本地版本号更新为服务端版本号
     * @param resId 资源ID
     */
    public static void markLocalVersion(String resId) {
        // Writes back only when an entry matches. Afterwards getVersionStatus returns 0 for that
        // id, or still 1 if its server version is empty.
        String json = KvStore.getDefaultStore().decodeString("KEY_SPECIFIC_VER", "");
        if (TextUtils.isEmpty(json)) return;
        List<ResVerInfo> list = GsonUtils.fromJson(json, new TypeToken<List<ResVerInfo>>() {}.getType());
        for (ResVerInfo info : list) {
            if (TextUtils.equals(resId, info.resId)) {
                info.localVer = info.svrVer;
                KvStore.getDefaultStore().encode("KEY_SPECIFIC_VER", GsonUtils.toJson(list));
                break;
            }
        }
    }

    // 同步推广资源 02004，仅 L3 用户拉取
    private static void syncPromotions() {
        // Status 2 fetches only for users whose pay-code state reports isL3; for other users
        // nothing is fetched and nothing is cleared.
        int status = getVersionStatus("02004");
        switch (status) {
            case 0:
                break;
            case 1:
                UserRoomStore.getInstance().clearPromotions(); // 清理本地缓存
                break;
            default:
                if (UserSession.getPayCodeStateInfo().isL3()) {
                    ResourceRepository.getAppResource("02")
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CommonObserver<CommonListRespV2<ResPromotionInfo>>() {
                                @Override
                                public void onValue(CommonListRespV2<ResPromotionInfo> value) {
                                    if ("0".equals(value.state)) {
                                        // A success with no items returns without touching the
                                        // stored promotions, so the old ones stay.
                                        if (value.result == null || ListUtils.isEmpty(value.result.dataList)) {
                                            return;
                                        }
                                        for (ResPromotionInfo info : value.result.dataList) {
                                            info.setUserId(UserSession.getUserId());
                                        }
                                        // 按当前用户保存推广资源
                                        UserRoomStore.getInstance().savePromotions(value.result.dataList);
                                    }
                                }
                            });
                }
        }
    }

    // 按资源ID查询本地保存的推广资源
    public static ResPromotionInfo getPromotion(String resId) {
        return UserRoomStore.getInstance().getPromotion(resId);
    }

    /**
     * 同步 H5 页面跳转路径 02005 资源版本状态
     */
    private static void syncH5Paths() {
        int status = getVersionStatus("02005");
        switch (status) {
            case 0:
                break;
            case 1:
                UrlUtils.clearH5Paths();
                break;
            default:
                ResourceRepository.getH5Path()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver<CommonListRespV2<H5PathInfo>>() {
                            @Override
                            public void onValue(CommonListRespV2<H5PathInfo> value) {
                                if (TextUtils.equals("0", value.state)) {
                                    // Paths are cleared on any successful reply before saving, so
                                    // a success with an empty list leaves no stored paths, unlike
                                    // the promotion and error-code syncs, which keep old data.
                                    UrlUtils.clearH5Paths();
                                    if (value.result != null && !ListUtils.isEmpty(value.result.dataList)) {
                                        UrlUtils.saveH5Paths(value.result.dataList);
                                    }
                                }
                            }
                        });
        }
    }

    /**
     * 同步错误码描述 02007 资源版本状态
     */
    public static void syncErrorCodes() {
        int status = getVersionStatus("02007");
        switch (status) {
            case 0:
                break;
            case 1:
                UserRoomStore.getInstance().clearErrorCodes();
                break;
            default:
                ResourceRepository.getErrorCodes()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver<CommonListRespV2<ErrorCodeBean>>() {
                            @Override
                            public void onValue(CommonListRespV2<ErrorCodeBean> value) {
                                if ("0".equals(value.state)) {
                                    // A success with no items keeps the stored codes.
                                    if (value.result == null || ListUtils.isEmpty(value.result.dataList)) {
                                        return;
                                    }
                                    String errorDesc = getErrorDesc("");
                                    // MediaPicker's default error message is overridden only when
                                    // a stored description is found; otherwise it keeps its
                                    // previous value.
                                    if (!TextUtils.isEmpty(errorDesc)) MediaPicker.INSTANCE.setDefaultErrorMessage(errorDesc);

                                    // The saved codes are what getErrorDesc reads later.
                                    UserRoomStore.getInstance().saveErrorCodes(value.result.dataList);
                                    markLocalVersion("");
                                }
                            }
                        });
        }
    }

    /**
     * 同步 NetClipInfo 02008 资源版本状态
     */
    public static void syncNetClips() {
        int status = getVersionStatus("02008");
        switch (status) {
            case 0:
                break;
            case 1:
                NetClipUtils.clearNetClipList();
                break;
            default:
                ResourceRepository.getNetClip()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver<CommonResp<NetClipInfo>>() {
                            @Override
                            public void onValue(CommonResp<NetClipInfo> value) {
                                if ("0".equals(value.state)) {
                                    // The reply is a single CommonResp whose result holds the
                                    // list, read through getDataList; status 1 above clears the
                                    // stored list instead.
                                    NetClipUtils.saveNetClipList(value.result.getDataList());
                                }
                            }
                        });
        }
    }

    /**
     * 获取错误码描述
     * @param errorCode 错误码
     * @return 错误描述
     */
    public static String getErrorDesc(String errorCode) {
        // Returns null when the room store holds no entry for the code; otherwise it returns that
        // entry's errordesc.
        ErrorCodeBean info = UserRoomStore.getInstance().getErrorCode(errorCode);
        return info == null ? null : info.getErrordesc();
    }

    /**
     *      获取 HTTP 执行异常处理 errorMsg
     */
    public static String getErrorMessage(Throwable e) {
        // Three groups of exceptions are recognised: timeouts, JSON parse failures from Gson,
        // org.json or Android, and HTTP or connection failures. Each group looks up a stored
        // description. Any other throwable, or null, returns null.
        String msg = null;
        if (e instanceof SocketTimeoutException) {
            msg = getErrorDesc("");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof com.google.gson.stream.MalformedJsonException
                || e instanceof MalformedJsonException) {
            msg = getErrorDesc("");
        } else if (e instanceof HttpException
                || e instanceof UnknownHostException
                || e instanceof SocketException
                || e instanceof SSLHandshakeException) {
            msg = getErrorDesc("");
        }
        return msg;
    }

}
