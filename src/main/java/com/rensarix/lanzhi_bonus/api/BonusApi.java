/*
 * Declares the Retrofit endpoints the bonus screens call: bounty and account lookups, income and
 * usage details, withdrawal, trend, detail, filter options and income-expense rule detail. Each
 * method posts the caller's map as form-encoded fields and returns an unexecuted Call, which the
 * caller must execute or enqueue. Single-object replies come wrapped in CommonResp and list
 * replies in CommonListRespV2. queryBonusDetail and queryBonusDetailSecond decode the same
 * BonusDetailInfo type from different paths.
 */
package com.rensarix.lanzhi_bonus.api;

import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.business_common.bean.BonusInfo;
import com.rensarix.lanzhi_bonus.bean.BonusCashBankInfo;
import com.rensarix.lanzhi_bonus.bean.BonusDetailInfo;
import com.rensarix.lanzhi_bonus.bean.BonusGetInfo;
import com.rensarix.lanzhi_bonus.bean.BonusSelectBean;
import com.rensarix.lanzhi_bonus.bean.BonusTrendBean;
import com.rensarix.lanzhi_bonus.bean.BonusUseBean;
import com.rensarix.lanzhi_bonus.bean.BonusWithdrawInfo;
import com.rensarix.lanzhi_bonus.bean.QyjInOutDetail;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime. Each map key becomes a form field name. Retrofit
 * rejects a FieldMap that holds a null key or a null value with an IllegalArgumentException, so
 * callers must drop absent parameters rather than pass null.
 */
public interface BonusApi {

    /**
     * 赏金查询
     */
    @FormUrlEncoded
    @POST("/lzqsvr-app-query/crm/getBounty")
    Call<CommonResp<BonusInfo>> getBounty(@FieldMap Map<String, String> data);

    /**
     * 查询账户
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/crmAccount/queryCrmAccount")
    Call<CommonResp<BonusCashBankInfo>> queryCrmAccount(@FieldMap Map<String, String> data);

    /**
     * 查询奖励金收入明细
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/queryIncomeBountyList")
    Call<CommonResp<BonusGetInfo>> queryIncomeBountyList(@FieldMap Map<String, String> data);

    /**
     * 奖励金使用明细
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-crm/right/queryJljOutDetails")
    Call<CommonListRespV2<BonusUseBean>> queryJljOutDetails(@FieldMap Map<String, String> data);

    /**
     * 奖励金提现
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/withdrawBounty")
    Call<CommonResp<BonusWithdrawInfo>> withdrawBounty(@FieldMap Map<String, String> map);

    /**
     * 奖励金趋势
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0220231020000003")
    Call<CommonListRespV2<BonusTrendBean>> queryTrendList(@FieldMap Map<String, String> map);

    /**
     * 奖励金明细
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0220231020000002")
    Call<CommonResp<BonusDetailInfo>> queryBonusDetail(@FieldMap Map<String, String> map);

    /**
     * 奖励金明细
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0220231207000001")
    Call<CommonResp<BonusDetailInfo>> queryBonusDetailSecond(@FieldMap Map<String, String> map);

    /**
     * 筛选
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0220231020000001")
    Call<CommonResp<BonusSelectBean>> querySelectBonus(@FieldMap Map<String, String> map);

    //查询收支明细详情信息
    @FormUrlEncoded
    @POST("/msvr-lz/0220231207000003")
    Call<CommonResp<QyjInOutDetail>> queryQyjInOutDetail(@FieldMap Map<String, String> body);

}
