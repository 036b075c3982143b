package com.rensarix.lanzhi_mine.api;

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
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.lib_bean.bean.mine.ZtBean;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lanzhi_mine.bean.CustomerSerBean;
import com.rensarix.lanzhi_mine.bean.RealNameAuthInfo;
import com.rensarix.lanzhi_mine.bean.RefundPermBean;
import com.rensarix.lanzhi_mine.bean.SignInfo;
import com.rensarix.lanzhi_mine.bean.UnregisterBean;
import com.rensarix.lanzhi_mine.bean.VoiceEscapeBean;
import com.rensarix.lanzhi_mine.bean.WeiXinOffUrlInfo;
import com.rensarix.lib_net.EmptyResponse;

import io.reactivex.e_2;
import io.reactivex.n;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.q_2;

/**
 * Every call here returns n except updateCbdName, which returns e_2. A caller cannot treat the two
 * return types interchangeably.
 */
public interface AccountApi {

    @e
    @o(a = "/msvr-lz/0216230711000001")
    n<CommonResp<NullInfo>> queryAccountStatus(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0216230711000003")
    n<CommonResp<NullInfo>> queryAccountLog(@d Map<String, String> map);

    @l
    @o(a = "/pjsvr-app-finance/MobileService/uploadHeaderImage")
    n<CommonResp<UploadHeaderInfo>> uploadHeaderImage(@q_2 List<MultipartBody.Part> list);


    @e
    @o(a = "/lzqsvr-app-entry/entry/wechatRealNameAuth")
    n<CommonResp<RealNameAuthInfo>> wechatRealNameAuth(@d Map<String, String> map);

    @e
    @o(a = "/lzqsvr-app-entry/entry/queryAuthResult")
    n<CommonResp<SignInfo>> queryAuthResult(@d Map<String, String> map);

    @e
    @o(a = "/lzqsvr-app-entry/entry/wxReset")
    n<CommonResp<Object>> resetWechat(@d Map<String, String> map);

    @e
    @o(a = "/lzqsvr-app-entry/entry/getWechatQrcode")
    n<CommonResp<WeiXinOffUrlInfo>> getWechatQrcode(@d Map<String, String> map);

    @e
    @o(a = "/lzsvr-app-cbd/CBD/getNewDpxx")
    n<CommonResp<NewDpxxInfo>> getNewDpxx(@d Map<String, String> map);

    @e
    @o(a = "/lzsvr-app-cbd/CBD/modifyStore")
    n<CommonResp<NullInfo>> modifyStore(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/clerkJudge")
    n<CommonResp<ClerkJudgeBean>> judgeClerk(@d Map<String, String> map);

    @e
    @o(a = "/lzqsvr-app-entry/branchStore/getApprovalResult")
    n<CommonResp<ApprovalBean>> getApprovalResult(@d Map<String, String> map);

    /**
     * Returns e_2, unlike every other method in this interface. Changing that changes the type
     * every caller compiles against.
     */
    @e
    @o(a = "/lzsvr-app-cbd/cbd/updateCbdName")
    e_2<CommonResp<NullInfo>> updateCbdName(@d Map<String, String> map);

    /**
     * cancelUser and deleteAccount both yield UnregisterBean but go to different services and
     * paths. Pick by path, not by result type.
     */
    @e
    @o(a = "/pjsvr-app-base/MobileService/cancelUser")
    n<CommonResp<UnregisterBean>> cancelUser(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0208211118000002")
    n<CommonResp<UnregisterBean>> deleteAccount(@d Map<String, String> map);

    /**
     * queryCrmAccount, checkCrmAccount and verifyAccountInfo share the crmAccount path prefix but
     * return three different result types.
     */
    @e
    @o(a = "/pjsvr-app-finance/crmAccount/queryCrmAccount")
    n<CommonResp<AwardAccountInfo>> queryCrmAccount(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-finance/crmAccount/checkCrmAccount")
    n<CommonResp<AccountVerifyInfo>> checkCrmAccount(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201230220000001")
    n<CommonResp<CustomerSerBean>> getCustomerService(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-finance/crmAccount/verifyAccoutInfo")
    n<CommonResp<NullInfo>> verifyAccountInfo(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201230220000002")
    n<CommonResp<ZtBean>> getZtInfo(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/logout")
    n<CommonResp<NullInfo>> logout(@d Map<String, String> map);

    //用户头像接口
    @e
    @o(a = "/pjsvr-app-finance/MobileService/queryHeaderAction")
    n<CommonResp<QueryHeaderActionInfo>> queryHeaderAction(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/queryHeaderInfo")
    n<CommonResp<QueryHeaderInfo>> queryHeaderInfo(@d Map<String, String> map);

    //语音播报信息
    @e
    @o(a = "/pjsvr-app-finance/MobileService/voiceMsgList")
    n<CommonResp<VoiceMsgListInfo>> listVoiceMessages(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/sendmsg")
    n<CommonResp<NullInfo>> sendMessage(@d Map<String, String> map);

    //修改用户昵称
    @e
    @o(a = "/pjsvr-app-finance/MobileService/updateNickname")
    n<CommonResp<UpdateNicknameInfo>> updateNickname(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0207210909000003")
    n<CommonResp<NullInfo>> updateStoreRecord(@d Map<String, String> map);

    /* 语音播报开关控制 - 设置 */
    @e
    @o(a = "/pjsvr-app-finance/voiceBroadcast/setVoiceSwitch")
    n<CommonResp<EmptyResponse>> setVoiceSwitch(@d Map<String, String> map);

    /* 语音播报开关控制 - 获取 */
    @e
    @o(a = "/pjsvr-app-finance/voiceBroadcast/getVoiceSwitch")
    n<CommonResp<VoiceEscapeBean>> getVoiceSwitch(@d Map<String, String> map);


    /**
     * The parameter is named params instead of map. The Java name does not affect the request.
     */
    @e
    @o(a = "/msvr-lz/0214211129000007")
    n<CommonResp<RefundPermBean>> getRefundPermission(@d Map<String, String> params);
}
