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

import io.reactivex.n;

import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;
import retrofit2.b_2;

/**
 * Every call takes its fields as one Map<String, String>, so numbers and flags must be turned into
 * strings before the call. Paths must match the server exactly, including the numeric msvr-lz
 * codes. The two ShanShan queries at the end return b_2 instead of n, so callers must handle them
 * apart from the other calls here.
 */
public interface ClerkService {


    // 获取二维码信息
    @o(a = "/pjsvr-app-finance/MobileService/getClerkInfo")
    @e
    n<CommonResp<PayCodeStateInfo.ClerkBean>> getClerkInfo(@d Map<String, String> params);

    // 店员签到
    @o(a = "/pjsvr-app-finance/MobileService/clerkSign")
    @e
    n<CommonResp<ClerkSignInfo>> clerkSign(@d Map<String, String> params);

    // 店员签退
    @o(a = "/pjsvr-app-finance/MobileService/clerkSignOut")
    @e
    n<CommonResp<NullInfo>> clerkSignOut(@d Map<String, String> params);


    // 店员状态（签到、签退）
    @o(a = "/pjsvr-app-finance/MobileService/clerkStatus")
    @e
    n<CommonResp<ClerkStatusInfo>> clerkStatus(@d Map<String, String> params);


    // 各个店员退后 补账接口
    @o(a = "/pjsvr-app-finance/MobileService/queryBillByClerkOut")
    @e
    n<CommonResp<ClerkOutInfo>> queryBillByClerkOut(@d Map<String, String> params);


    // 未实际到账消息通知
    @o(a = "/pjsvr-app-finance/MobileService/queryClerkIncomeNoticeMessage")
    @e
    n<CommonResp<IncomeNoticeMessageInfoArray>> queryClerkIncomeNoticeMessage(@d Map<String, String> params);

    @o(a = "/pjsvr-app-finance/MobileService/queryBillDetailByClerk")
    @e
    n<CommonResp<QueryClerkBillInfo>> queryBillDetailByClerk(@d Map<String, String> params);


    @o(a = "/pjsvr-app-finance/MobileService/clerkHis")
    @e
    n<CommonResp<ClerkHisInfo>> clerkHis(@d Map<String, String> params);

    // 闪闪查询绑定设备状态
    @o(a = "/msvr-lz/0220220608000001")
    @e
    b_2<CommonResp<ShanShanDeviceInfo>> queryShanShanDevice(@d Map<String, String> params);

    // 查询设备的交易情况
    @o(a = "/msvr-lz/3001220526000047")
    @e
    b_2<CommonResp<ShanShanCashInfo>> queryShanShanCash(@d Map<String, String> params);

}
