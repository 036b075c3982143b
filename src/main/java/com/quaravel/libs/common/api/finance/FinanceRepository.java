/*
 * Builds request parameter maps for account, verification, city and voice message calls and sends
 * them through a lazily created FinanceApi client. Every method begins from BaseReq's base map and
 * adds only its own keys. The city list and auth status calls are moved to the io scheduler and
 * observed on the main thread. All the others return the stream unscheduled for the caller to set
 * up. The auth status request also reads the current mobile number and store info from
 * UserSession.
 */
package com.quaravel.libs.common.api.finance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.quaravel.lib_bean.bean.GetCityListInfo;
import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo;
import com.quaravel.lib_bean.bean.mine.ZtBean;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.network.ApiFactory;
import com.rensarix.lib_net.EmptyResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.HashMap;

@SuppressWarnings("ConstantConditions")
public class FinanceRepository {

    /**
     * Volatile so that the double-checked creation in getApi is seen fully built by every thread.
     */
    private static volatile FinanceApi api;

    /**
     * Locks on FinanceApi.class rather than this class. The inner null check keeps creation to one
     * instance even when threads race past the first check.
     */
    public static FinanceApi getApi() {
        if (api == null) {
            synchronized (FinanceApi.class) {
                if (api == null) {
                    api = ApiFactory.getInstance().create(FinanceApi.class);
                }
            }
        }
        return api;
    }

    public static Observable<CommonResp<GetCityListInfo>> fetchCityList() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // cityversion is fixed at "0" on every call.
        params.put("cityversion", "0");

        return getApi().getCityList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<CommonResp<AuthStatusInfo>> fetchAuthStatus() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // UserSession's store info must be non-null, because tzjgid is read from it directly; the
        // mobile number is added without a check.
        params.put("sjh", UserSession.getMobile());
        params.put("tzjgid", UserSession.getStoreInfo().tzjgid);
        return getApi().getAuthStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<CommonResp<AccountInfo>> fetchAccountInfo() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();

        // Sends only the base parameters, and the returned Flowable has no scheduler applied.
        return getApi().getAccountInfo(params);
    }

    public static Flowable<CommonResp<ZtBean>> fetchZtInfo(String ztsjid, String bs) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("bs", bs);
        params.put("ztsjid", ztsjid);

        return getApi().getZtInfo(params);
    }

    public static Flowable<CommonResp<AccountVerifyInfo>> fetchAccountVerify(String khmc, String khzjh, String yhkh) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // khmc and khzjh are always added, even when null. yhkh is added only when it is non-null
        // and non-empty, so a blank card number is simply omitted.
        params.put("khmc", khmc);
        params.put("khzjh", khzjh);
        if (yhkh != null && !yhkh.isEmpty()) {
            params.put("yhkh", yhkh);
        }

        return getApi().checkAccountInfo(params);
    }

    public static Flowable<CommonResp<AccountVerifyInfo>> fetchAccountVerifyStatus() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();

        return getApi().verifyAccount(params);
    }

    public static Flowable<CommonResp<ChangeBankCardResultInfo>> checkVerifyCode(ChangeBankCardReqInfo commitInfo) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // Fields of commitInfo, converted to a map by GsonUtils, are copied over the base map, so
        // a field with the same key as a base entry replaces it.
        params.putAll(GsonUtils.objectToMap(commitInfo));

        return getApi().checkVerifyCode(params);
    }

    /**
     * The voice message calls return Observable rather than Flowable and, like the other
     * unscheduled methods, leave threading to the subscriber.
     */
    public static Observable<CommonResp<VoiceMsgListInfo>> fetchVoiceMsgList() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();

        return getApi().getVoiceMsgList(params);
    }

    public static Observable<CommonResp<EmptyResponse>> setVoiceMsg(String skyy) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // skyy is put as given, so a null skyy is stored as a null map value.
        params.put("skyy", skyy);

        return getApi().setVoiceMsg(params);
    }

    public static Observable<CommonResp<EmptyResponse>> deleteVoiceMsg() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();

        return getApi().deleteVoiceMsg(params);
    }
}
