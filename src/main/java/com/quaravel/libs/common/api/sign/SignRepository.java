/*
 * Queries the result of electronic signing and starts signing for the current session user. Both
 * methods fill the base request map with sjid and sjh from UserSession and with the caller's
 * business type as ywlx. They then call the SignApi proxy, which is created on first use. The
 * returned Flowable subscribes on the io scheduler and delivers on the Android main thread, so
 * callers can update views directly.
 */
package com.quaravel.libs.common.api.sign;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.mine.SignResultInfo;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.api.user.room.UserSession;

import io.reactivex.Flowable;
import java.util.HashMap;

/**
 * description: 电子签约
 */
public class SignRepository {

    /**
     * Created once on first use through double-checked locking; volatile makes the finished proxy
     * visible to every thread.
     */
    private static volatile SignApi api;

    public static SignApi getSignApi() {
        if (api == null) {
            synchronized (SignApi.class) {
                if (api == null) {
                    api = ApiFactory.getInstance()
                            .create(SignApi.class);
                }
            }
        }
        return api;
    }

    /**
     * 查询电子签约结果接口
     */
    public static Flowable<CommonResp<SignResultInfo>> querySignResult(String type) {
        HashMap<String, String> options = BaseReq.getBaseReqMap();
        // Session values are read each time the method runs, so the request reflects whoever is
        // signed in at that moment.
        options.put("sjid", UserSession.getSjid());
        options.put("sjh", UserSession.getMobile());
        options.put("ywlx", type);

        return getSignApi()
                .querySignResult(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发起电子签约接口
     */
    public static Flowable<CommonResp<NullInfo>> doSign(String type) {
        HashMap<String, String> options = BaseReq.getBaseReqMap();
        options.put("sjid", UserSession.getSjid());
        options.put("sjh", UserSession.getMobile());
        options.put("ywlx", type);

        return getSignApi()
                .doSign(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
