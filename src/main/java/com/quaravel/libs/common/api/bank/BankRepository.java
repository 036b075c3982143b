/*
 * Builds request parameter maps for bank-related calls and hands them to a lazily created BankApi
 * client. Each fetch method starts from BaseReq's base map, adds its own keys, then calls
 * getApi(). The version and district calls are moved to the io scheduler and observed on the
 * Android main thread. The bank lookups return the unscheduled Flowable, so the subscriber chooses
 * the threads.
 */
package com.quaravel.libs.common.api.bank;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.util.Log;

import com.quaravel.lib_bean.bean.BankArrayInfo;
import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.lib_bean.bean.submit.SubmitLocationDistrictInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.IdGenerator;
import com.meituan.android.walle.WalleChannelReader;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.HashMap;

public class BankRepository {
    /**
     * Volatile so that the double-checked lock in getApi hands a fully created client to other
     * threads.
     */
    private static volatile BankApi api;

    /**
     * Creates the client at most once: the second null check inside the class lock stops two
     * threads that both saw null from each calling ApiFactory.create.
     */
    public static BankApi getApi() {
        if (api == null) {
            synchronized (BankRepository.class) {
                if (api == null) {
                    api = ApiFactory.getInstance().create(BankApi.class);
                }
            }
        }
        return api;
    }

    public static Observable<CommonResp<VersionInfo>> fetchVersion() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // The app's version code is sent as decimal text, e.g. version code 42 becomes "42".
        params.put("bbm", String.valueOf(AppVersionUtils.getVersionCode(BaseCleanApplication.getApplication())));
        String qd = WalleChannelReader.getChannel(BaseCleanApplication.getApplication());
        Log.d("OtherModel", "qd: " + qd);
        params.put("qd", qd);

        // Each version check passes a new id from IdGenerator alongside the parameter map.
        return getApi().checkVersion(params, IdGenerator.getInstance().generateId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<CommonResp<BankArrayInfo>> fetchBankByName(String name, boolean in) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("yhmc", name);
        // ywcj is set to A only when in is true; otherwise the key is left out entirely.
        if (in) {
            params.put("ywcj", "A");
        }
        return getApi().getBankInfo(params);
    }

    public static Flowable<CommonResp<BankArrayInfo>> fetchBankByCard(String cardType, String cardNo) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // cardType and cardNo must be non-null, since isEmpty is called on them. An empty value
        // leaves its key out, so two empty strings send only the base parameters.
        if (!cardType.isEmpty()) {
            params.put("lhh", cardType);
        }
        if (!cardNo.isEmpty()) {
            params.put("yhkh", cardNo);
        }

        return getApi().getBankInfo(params);
    }

    public static Flowable<CommonResp<BankArrayInfo>> fetchHotBank(String name, boolean in) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // yhmc is always sent as an empty string here, and ywcj follows the same in rule as
        // fetchBankByName.
        params.put("yhmc", "");
        if (in) {
            params.put("ywcj", "A");
        }
        return getApi().queryHotBank(params);
    }

    public static Flowable<CommonListRespV2<SubmitLocationDistrictInfo>> fetchDistricts(double longitude, double latitude) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // Coordinates are sent as Double.toString text, e.g. 116.4 becomes "116.4". Longitude goes
        // under jd and latitude under wd.
        params.put("jd", String.valueOf(longitude));
        params.put("wd", String.valueOf(latitude));

        return getApi().getDistrictList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
