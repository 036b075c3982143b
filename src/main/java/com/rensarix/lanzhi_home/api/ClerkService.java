package com.rensarix.lanzhi_home.api;

import com.quaravel.lib_bean.bean.IncomeNoticeMessageInfoArray;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.clerksign.ClerkHisInfo;
import com.quaravel.lib_bean.bean.clerksign.ClerkSignInfo;
import com.quaravel.lib_bean.bean.clerksign.ClerkStatusInfo;
import com.quaravel.lib_bean.bean.clerksign.QueryClerkBillInfo;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lanzhi_home.bean.ClerkOutInfo;
import com.rensarix.lanzhi_home.bean.ShanShanCashInfo;
import com.rensarix.lanzhi_home.bean.ShanShanDeviceInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

/**
 * Every call takes its fields as one Map<String, String>, so numbers and flags must be turned into
 * strings before the call. Paths must match the server exactly, including the numeric msvr-lz
 * codes. The two ShanShan queries at the end return Call instead of Observable, so callers must handle them
 * apart from the other calls here.
 */
public interface ClerkService {


    // 获取二维码信息
    @POST("/pjsvr-app-finance/MobileService/getClerkInfo")
    @FormUrlEncoded
    Observable<CommonResp<PayCodeStateInfo.ClerkBean>> getClerkInfo(@FieldMap Map<String, String> params);

    // 店员签到
    @POST("/pjsvr-app-finance/MobileService/clerkSign")
    @FormUrlEncoded
    Observable<CommonResp<ClerkSignInfo>> clerkSign(@FieldMap Map<String, String> params);

    // 店员签退
    @POST("/pjsvr-app-finance/MobileService/clerkSignOut")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> clerkSignOut(@FieldMap Map<String, String> params);


    // 店员状态（签到、签退）
    @POST("/pjsvr-app-finance/MobileService/clerkStatus")
    @FormUrlEncoded
    Observable<CommonResp<ClerkStatusInfo>> clerkStatus(@FieldMap Map<String, String> params);


    // 各个店员退后 补账接口
    @POST("/pjsvr-app-finance/MobileService/queryBillByClerkOut")
    @FormUrlEncoded
    Observable<CommonResp<ClerkOutInfo>> queryBillByClerkOut(@FieldMap Map<String, String> params);


    // 未实际到账消息通知
    @POST("/pjsvr-app-finance/MobileService/queryClerkIncomeNoticeMessage")
    @FormUrlEncoded
    Observable<CommonResp<IncomeNoticeMessageInfoArray>> queryClerkIncomeNoticeMessage(@FieldMap Map<String, String> params);

    @POST("/pjsvr-app-finance/MobileService/queryBillDetailByClerk")
    @FormUrlEncoded
    Observable<CommonResp<QueryClerkBillInfo>> queryBillDetailByClerk(@FieldMap Map<String, String> params);


    @POST("/pjsvr-app-finance/MobileService/clerkHis")
    @FormUrlEncoded
    Observable<CommonResp<ClerkHisInfo>> clerkHis(@FieldMap Map<String, String> params);

    // 闪闪查询绑定设备状态
    @POST("/msvr-lz/0220220608000001")
    @FormUrlEncoded
    Call<CommonResp<ShanShanDeviceInfo>> queryShanShanDevice(@FieldMap Map<String, String> params);

    // 查询设备的交易情况
    @POST("/msvr-lz/3001220526000047")
    @FormUrlEncoded
    Call<CommonResp<ShanShanCashInfo>> queryShanShanCash(@FieldMap Map<String, String> params);

}
