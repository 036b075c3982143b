package com.quaravel.libs.common.api.finance;

import com.quaravel.lib_bean.bean.GetCityListInfo;
import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo;
import com.quaravel.lib_bean.bean.mine.ZtBean;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lib_net.EmptyResponse;

import io.reactivex.e_2;
import io.reactivex.n;

import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;

/**
 * 金融查询相关API
 */

public interface FinanceApi {

    /**
     * Every method takes the full parameter map. FinanceRepository builds it from
     * BaseReq.getBaseReqMap() plus fields specific to each call.
     */
    @e
    @o(a = "/pjsvr-app-finance/MobileService/citylist")
    n<CommonResp<GetCityListInfo>> getCityList(@d Map<String, String> params);

    @e
    @o(a = "/msvr-lz/0201220305000001")
    e_2<CommonResp<AuthStatusInfo>> getAuthStatus(@d Map<String, String> params);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/queryAccountInfo")
    e_2<CommonResp<AccountInfo>> getAccountInfo(@d Map<String, String> params);

    @e
    @o(a = "/msvr-lz/0201230220000003")
    e_2<CommonResp<ZtBean>> getZtInfo(@d Map<String, String> params);

    /**
     * checkAccountInfo receives khmc, khzjh and an optional yhkh. verifyAccount receives only the
     * base map, yet both return AccountVerifyInfo.
     */
    @e
    @o(a = "/lzqsvr-app-entry/entry/checkAccountInfo")
    e_2<CommonResp<AccountVerifyInfo>> checkAccountInfo(@d Map<String, String> params);

    @e
    @o(a = "/msvr-lz/0221220725000006")
    e_2<CommonResp<AccountVerifyInfo>> verifyAccount(@d Map<String, String> params);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/checkVerifyCode")
    e_2<CommonResp<ChangeBankCardResultInfo>> checkVerifyCode(@d Map<String, String> params);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/voiceMsgList")
    n<CommonResp<VoiceMsgListInfo>> getVoiceMsgList(@d Map<String, String> params);

    /**
     * setVoiceMsg and deleteVoiceMsg return EmptyResponse, so only the CommonResp envelope carries
     * information.
     */
    @e
    @o(a = "/pjsvr-app-finance/MobileService/setVoiceMsg")
    n<CommonResp<EmptyResponse>> setVoiceMsg(@d Map<String, String> params);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/delVoiceMsg")
    n<CommonResp<EmptyResponse>> deleteVoiceMsg(@d Map<String, String> params);
}
