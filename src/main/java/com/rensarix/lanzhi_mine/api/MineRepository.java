/*
 * Builds the request parameters for this module's account, store, verification, refund-permission
 * and voice-setting calls, and sends them through one lazily created AccountApi service. Most
 * static methods take a HashMap from BaseReq.getBaseReqMap() and add keys from their arguments or
 * from UserSession (mobile number, user id, ztid, store name). Each then makes one AccountApi call
 * and returns its RxJava stream, working on the io scheduler and delivering on the Android main
 * thread. Every request goes through getService(), so the first call of any method creates the
 * shared service.
 */
package com.rensarix.lanzhi_mine.api;

import android.text.TextUtils;

import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.ClerkJudgeBean;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.QueryHeaderActionInfo;
import com.quaravel.lib_bean.bean.QueryHeaderInfo;
import com.quaravel.lib_bean.bean.UpdateNicknameInfo;
import com.quaravel.lib_bean.bean.UploadHeaderInfo;
import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.lib_bean.bean.mine.AwardAccountInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.lib_bean.bean.mine.ZtBean;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.network.ApiFactory;
import com.rensarix.lanzhi_mine.bean.CustomerSerBean;
import com.rensarix.lanzhi_mine.bean.RealNameAuthInfo;
import com.rensarix.lanzhi_mine.bean.RefundPermBean;
import com.rensarix.lanzhi_mine.bean.SignInfo;
import com.rensarix.lanzhi_mine.bean.UnregisterBean;
import com.rensarix.lanzhi_mine.bean.VoiceEscapeBean;
import com.rensarix.lanzhi_mine.bean.WeiXinOffUrlInfo;
import com.rensarix.lib_net.EmptyResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

/**
 * Holds the static entry points for this module's requests. Each method starts from
 * BaseReq.getBaseReqMap(), adds its own keys, and chains the same subscribeOn(...).observeOn(...) pair on the
 * service call. New methods should follow the same pattern so callers get streams built the same
 * way.
 */
public class MineRepository {

    /**
     * Marked volatile so that a thread passing the unlocked null check in getService() sees a
     * fully built instance once another thread has assigned it. It stays null until the first
     * getService() call.
     */
    private static volatile AccountApi service;

    /**
     * Double-checked locking: the outer check skips the lock once the field is set. The inner
     * check, made under the lock on AccountApi.class, stops two threads that both saw null from
     * each creating a service.
     */
    public static AccountApi getService() {
        if (service == null) {
            synchronized (AccountApi.class) {
                if (service == null) {
                    // Nothing in this class resets the field after this assignment, so later calls
                    // reuse this instance.
                    service = ApiFactory.getInstance().create(AccountApi.class);
                }
            }
        }
        return service;
    }

    /**
     * Sends the signed-in user's mobile number as sjh and authType as rzlx to wechatRealNameAuth.
     * The next three methods build the same two-key map and differ only in which service method
     * they call and which bean they return.
     */
    public static Observable<CommonResp<RealNameAuthInfo>> fetchRealNameAuth(String authType) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("sjh", UserSession.getMobile());
        params.put("rzlx", authType);
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // delivers results where UI code can use them. Without observeOn, subscribers would be
        // called on an io thread.
        return getService().wechatRealNameAuth(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<SignInfo>> fetchSignInfo(String signType) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("sjh", UserSession.getMobile());
        params.put("rzlx", signType);
        return getService().queryAuthResult(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<Object>> sendAuthRequest(String authType) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("sjh", UserSession.getMobile());
        params.put("rzlx", authType);
        return getService().resetWechat(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<WeiXinOffUrlInfo>> fetchWeiXinOffUrl(String authType) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("sjh", UserSession.getMobile());
        params.put("rzlx", authType);
        return getService().getWechatQrcode(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the base parameters, with no keys of its own. fetchAwardAccount,
     * fetchCustomerService, the header queries, fetchVoiceMsgList and fetchVoiceEscape follow the
     * same pattern.
     */
    public static Observable<CommonResp<NewDpxxInfo>> fetchNewDpxx() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        return getService().getNewDpxx(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Copies the store fields one by one from newDpxxInfo. The phone field dh goes out under the
     * key lxdh, so the request keys do not all match the bean's field names. newDpxxInfo must not
     * be null, or the first field read throws before the request is built.
     */
    public static Observable<CommonResp<NullInfo>> saveDpxx(String type, NewDpxxInfo newDpxxInfo) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("type", type);
        params.put("mdmc", newDpxxInfo.mdmc);
        params.put("lxdh", newDpxxInfo.dh);
        params.put("jylb", newDpxxInfo.jylb);
        params.put("jd", newDpxxInfo.jd);
        params.put("wd", newDpxxInfo.wd);
        params.put("sheng", newDpxxInfo.sheng);
        params.put("shi", newDpxxInfo.shi);
        params.put("qx", newDpxxInfo.qx);
        params.put("dzms", newDpxxInfo.dzms);
        return getService().modifyStore(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The user's mobile number goes out here as clerkmobile rather than the sjh key used by the
     * auth methods.
     */
    public static Observable<CommonResp<ClerkJudgeBean>> fetchClerkJudge() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("clerkmobile", UserSession.getMobile());
        return getService().judgeClerk(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The only parameter it adds is the ztid stored in UserSession.
     */
    public static Observable<CommonResp<ApprovalBean>> fetchApproval() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("ztid", UserSession.getZtid());
        return getService().getApprovalResult(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other methods, this one returns Flowable rather than Observable.
     */
    public static Flowable<CommonResp<NullInfo>> submitMerchantCode(String mc) {
        // The merchant code is passed through unchanged under the key mc.
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("mc", mc);
        return getService().updateCbdName(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the aqm value to cancelUser. The clerk variant below sends aqm to deleteAccount
     * and also adds the session user id, and both return an UnregisterBean.
     */
    public static Observable<CommonResp<UnregisterBean>> fetchUnregisterInfo(String aqm) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("aqm", aqm);
        return getService()
                .cancelUser(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<UnregisterBean>> fetchClerkUnregister(String aqm) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // clerkId is read from UserSession at call time, so it reflects whoever is signed in when
        // the stream is built.
        params.put("clerkId", UserSession.getUserId());
        params.put("aqm", aqm);
        return getService()
                .deleteAccount(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<AwardAccountInfo>> fetchAwardAccount() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        return getService().queryCrmAccount(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends ztsjid and bs as given to checkCrmAccount. submitAccountInfo and changeBankCard send
     * the same pair.
     */
    public static Observable<CommonResp<AccountVerifyInfo>> fetchAccountVerify(String ztsjid, String bs) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("ztsjid", ztsjid);
        params.put("bs", bs);
        return getService().checkCrmAccount(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<CustomerSerBean>> fetchCustomerService() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        return getService().getCustomerService(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * khmc and sfzh are always put, even when null. jyzd tells the server which fields to check,
     * joined by semicolons.
     */
    public static Observable<CommonResp<NullInfo>> submitAccountInfo(String ztsjid, String bs,
                                                            String khmc, String yhkh, String sfzh) {
            HashMap<String, String> params = BaseReq.getBaseReqMap();
            params.put("ztsjid", ztsjid);
            params.put("bs", bs);
            params.put("khmc", khmc);
            params.put("sfzh", sfzh);
            // A null or empty card number both count as missing. For example, yhkh "" leaves out
            // the yhkh key and sends jyzd "khmc;sfzh", while yhkh "123" sends yhkh=123 and jyzd
            // "khmc;yhkh;sfzh".
            if (yhkh == null || yhkh.isEmpty()) {
                params.put("jyzd", "khmc;sfzh");
            } else {
                params.put("yhkh", yhkh);
                params.put("jyzd", "khmc;yhkh;sfzh");
            }

            return getService().verifyAccountInfo(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * reqInfo must not be null, because its account type is read first. The request keys differ
     * from the getter names: getKhh goes out as yhmc, getKhlhh as yhlhh and getBankCardFileId as
     * yhkzp.
     */
    public static Observable<CommonResp<ZtBean>> changeBankCard(String ztsjid, String bs, String khmc, ChangeBankCardReqInfo reqInfo) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();

        params.put("zhlx", reqInfo.getBankAccountType());

        // TextUtils.isEmpty treats null and "" alike, so a non-empty khmc argument overrides the
        // name in reqInfo. For example, khmc "" falls back to reqInfo.getKhmc().
        if (!TextUtils.isEmpty(khmc)) {
            params.put("khmc", khmc);
        } else {
            params.put("khmc", reqInfo.getKhmc());
        }

        params.put("yhkh", reqInfo.getYhkh());
        params.put("yhmc", reqInfo.getKhh());
        params.put("yhlhh", reqInfo.getKhlhh());
        params.put("yhkzp", reqInfo.getBankCardFileId());
        params.put("ztsjid", ztsjid);
        params.put("bs", bs);

        return getService().getZtInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Builds only the base parameters and sends them to the service's logout method.
     */
    public static Observable<CommonResp<NullInfo>> fetchSettings() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        return getService().logout(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<QueryHeaderActionInfo>> fetchQueryHeaderAction() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        return getService()
                .queryHeaderAction(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<QueryHeaderInfo>> fetchQueryHeader() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        return getService()
                .queryHeaderInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<VoiceMsgListInfo>> fetchVoiceMsgList() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        return getService().listVoiceMessages(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The complaint ids go out under upper-case keys JGTSID and GTTSID, unlike the lower-case keys
     * elsewhere. Server key names must match exactly, so keep the case as written.
     */
    public static Observable<CommonResp<NullInfo>> submitComplaint(String tstype, String jgtsid, String gttsid) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("tstype", tstype);
        params.put("JGTSID", jgtsid);
        params.put("GTTSID", gttsid);
        return getService().sendMessage(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * This is the only method that skips the base map. It sends the image file as multipart parts
     * built by BaseReq.multiBuilder(file).
     */
    public static Observable<CommonResp<UploadHeaderInfo>> uploadHeader(File file) {
        return getService().uploadHeaderImage(BaseReq.multiBuilder(file).build().parts())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The nickname is sent exactly as given, with no trimming or empty check here.
     */
    public static Observable<CommonResp<UpdateNicknameInfo>> updateNickname(String nickname) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("nickname", nickname);
        return getService().updateNickname(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The store name comes from UserSession as dpmc, and wtms is always sent.
     */
    public static Observable<CommonResp<NullInfo>> submitFeedback(String wtms, String wtjt, String lxdh) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("dpmc", UserSession.getMdmc());
        params.put("wtms", wtms);
        // wtjt and lxdh are only added when non-empty, so a blank value leaves the key out
        // entirely rather than sending an empty string.
        if (!TextUtils.isEmpty(wtjt)) {
            params.put("wtjt", wtjt);
        }

        if (!TextUtils.isEmpty(lxdh)) {
            params.put("lxdh", lxdh);
        }

        return getService().updateStoreRecord(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<EmptyResponse>> updateKgzSwitch(boolean isOpen) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // The boolean is encoded as "1" for true and "0" for false. This differs from the "Y"/"N"
        // encoding in submitEmployeeRefundPerm below, so each encoding must match its own
        // endpoint.
        params.put("kgz", isOpen ? "1" : "0");
        return getService().setVoiceSwitch(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<VoiceEscapeBean>> fetchVoiceEscape() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        return getService().getVoiceSwitch(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Only the session mobile number, under sjh, is added to the base parameters.
     */
    public static Observable<CommonResp<RefundPermBean>> fetchRefundPerm() {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("sjh", UserSession.getMobile());
        return getService().getRefundPermission(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * yhid is the session user id, and tkqx is passed through as the caller's string. The employee
     * method below builds tkqx from a boolean instead.
     */
    public static Observable<CommonResp<NullInfo>> updateRefundPermission(String newPerm) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("yhid", UserSession.getUserId());
        params.put("tkqx", newPerm);
        return getService().queryAccountStatus(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<NullInfo>> submitEmployeeRefundPerm(String ygsjh, boolean isOpen) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("ygsjh", ygsjh);
        // true becomes "Y" and false becomes "N". The target employee is identified by the ygsjh
        // argument rather than by session data.
        params.put("tkqx", isOpen ? "Y" : "N");
        return getService().queryAccountLog(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
