package com.rensarix.lanzhi_mine.api;

import com.quaravel.lib_bean.bean.CheckPicCodeInfo;
import com.quaravel.lib_bean.bean.GetValidCodeInfo;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.StaticQrcodeInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.business_common.bean.AcquirerStatusBean;
import com.rensarix.business_common.bean.UpdateStatusBean;
import com.rensarix.lanzhi_mine.bean.AuthStatusBean;
import com.rensarix.lanzhi_mine.bean.AuthStoreBean;
import com.rensarix.lanzhi_mine.bean.PublicPushBean;
import com.rensarix.lanzhi_mine.bean.QABean;
import com.rensarix.lanzhi_mine.bean.QAMsgBean;
import com.rensarix.lanzhi_mine.bean.QATypeBean;
import com.rensarix.lanzhi_mine.bean.QAbyKeyInfo;
import com.rensarix.lanzhi_mine.bean.SettlementControlBean;
import com.rensarix.lanzhi_mine.bean.SignInfoBean;
import com.rensarix.lanzhi_mine.bean.WeiXinPublicBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.b.a;
import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;
import retrofit2.b_2;

/**
 * The path literal is the only thing that tells these calls apart. Many msvr-lz paths differ only
 * in their trailing digits, so a one-digit slip silently calls a different operation.
 */
public interface MineApi {


    @e
    @o(a = "/msvr-lz/0201210804000001")
    b_2<CommonResp<GetValidCodeInfo>> getValidCode(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-base/verify/checkPicCode")
    b_2<CommonResp<CheckPicCodeInfo>> checkPicCode(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201210804000002")
    b_2<CommonResp<GetValidCodeInfo>> getValidCodeV2(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/xlsCardChangeRetry")
    b_2<CommonResp<NullInfo>> retryCardChange(@d Map<String, String> map);

    @o(a = "/lzqsvr-app-entry/merchant/applyChangeAcq")
    b_2<CommonResp<NullInfo>> applyChangeAcq(@a RequestBody requestBody);

    /**
     * Wrapped in CommonListRespV2 rather than CommonResp, as are listQa and listAuthStores. The
     * wrapper type must stay in step with each path.
     */
    @e
    @o(a = "/msvr-lz/0207221209000001")
    b_2<CommonListRespV2<QATypeBean>> listQaTypes(@d Map<String, String> map);

    @o(a = "/lzqsvr-app-entry/merchant/applyStallUpgrade")
    b_2<CommonResp<NullInfo>> applyStallUpgrade(@a RequestBody requestBody);

    @e
    @o(a = "/msvr-lz/0207221209000002")
    b_2<CommonListRespV2<QABean>> listQa(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0207221209000003")
    b_2<CommonResp<QAMsgBean>> getQaMsg(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0207221209000004")
    b_2<CommonResp<QAbyKeyInfo>> getQaByKey(@d Map<String, String> map);

    /**
     * The payload type is Object, so nothing typed is extracted from this response.
     */
    @e
    @o(a = "/msvr-lz/0207221209000005")
    b_2<CommonResp<Object>> postQaAction(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0209211206000014")
    b_2<CommonResp<SettlementControlBean>> getSettlementControl(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0214211217000002")
    b_2<CommonResp<SignInfoBean>> getSignInfo(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201211216000001")
    b_2<CommonResp<WeiXinPublicBean>> getWeiXinPublic(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/checkVerifyCode")
    b_2<CommonResp<ChangeBankCardResultInfo>> checkVerifyCode(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201220409000002")
    b_2<CommonResp<UpdateStatusBean>> queryUpdateStatus(@d Map<String, String> map);

    /**
     * queryUpdateStatus, this method and queryUpdateStatusExtra share UpdateStatusBean but use
     * paths ending 02, 05 and 06. Only the path distinguishes them.
     */
    @e
    @o(a = "/msvr-lz/0201220409000005")
    b_2<CommonResp<UpdateStatusBean>> queryUpdateStatusAlt(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201220409000006")
    b_2<CommonResp<UpdateStatusBean>> queryUpdateStatusExtra(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0202220509000001")
    b_2<CommonResp<PublicPushBean>> getPublicPush(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0202220509000002")
    b_2<CommonResp<NullInfo>> submitPublicPush(@d Map<String, String> map);

    /**
     * This method and queryAcquirerStatus return the same bean from different path groups
     * (0201220506 vs 0201220906). Check which one a caller needs before swapping them.
     */
    @e
    @o(a = "/msvr-lz/0201220506000001")
    b_2<CommonResp<AcquirerStatusBean>> getAcquirerStatus(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201220506000004")
    b_2<CommonResp<NullInfo>> submitAcquirerChange(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201220506000003")
    b_2<CommonResp<NullInfo>> submitAcquirerApply(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0221220725000001")
    b_2<CommonResp<AuthStatusBean>> getAuthStatus(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0221220725000002")
    b_2<CommonResp<NullInfo>> submitAuth(@d Map<String, String> map);

    /**
     * submitAuth and submitAuthCancel differ only in their final path digits, 02 and 05.
     */
    @e
    @o(a = "/msvr-lz/0221220725000005")
    b_2<CommonResp<NullInfo>> submitAuthCancel(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0221220725000003")
    b_2<CommonListRespV2<AuthStoreBean>> listAuthStores(@d Map<String, String> map);

    @e
    @o(a = "/pjsvr-app-finance/MobileService/getStaticQrcode")
    b_2<CommonResp<StaticQrcodeInfo>> getStaticQrcode(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0214220830000001")
    b_2<CommonResp<NullInfo>> submitLzSetting(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201220906000001")
    b_2<CommonResp<AcquirerStatusBean>> queryAcquirerStatus(@d Map<String, String> map);

    @e
    @o(a = "/msvr-lz/0201220906000004")
    b_2<CommonResp<NullInfo>> submitAcquirerRemove(@d Map<String, String> map);
}
