/*
 * Declares the Retrofit endpoints for account actions: Alipay auth info, password reset and setup,
 * mobile binding, WeChat and Alipay login, and loading the logged-in user. Each is a form-encoded
 * POST returning an RxJava Observable, which sends its request again on every subscription.
 */
package com.rensarix.lanzhi_user.api;

import com.quaravel.lib_bean.bean.AlipayAuthInfo;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.bean.resp.ThirdLoginInfo;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lanzhi_user.bean.BindMobileBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserApi {
    @FormUrlEncoded
    @POST("/pjsvr-app-user/user/aliinfo")
    Observable<CommonResp<AlipayAuthInfo>> getAlipayAuthInfo(@FieldMap Map<String, String> fields);

    /**
     * The sign value travels as an HTTP header, separate from the form fields, and Retrofit leaves
     * the header out when the value is null.
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-base/MobileService/resetLoginPass")
    Observable<CommonResp<NullInfo>> resetLoginPassword(@FieldMap Map<String, String> params, @Header("sign") String sign);

    @FormUrlEncoded
    @POST("/pjsvr-app-user/login/bindMobile")
    Observable<CommonResp<BindMobileBean>> bindMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/")
    Observable<CommonResp<NullInfo>> setLoginPass(@FieldMap Map<String, String> fields, @Header("sign") String sign);

    /**
     * Both third-party logins share the ThirdLoginInfo response type.
     */
    @FormUrlEncoded
    @POST("/")
    Observable<CommonResp<ThirdLoginInfo>> loginByWx(@FieldMap Map<String, String> fields, @Header("sign") String sign);

    @FormUrlEncoded
    @POST("/")
    Observable<CommonResp<ThirdLoginInfo>> loginByAlipay(@FieldMap Map<String, String> fields, @Header("sign") String sign);

    @FormUrlEncoded
    @POST("/")
    Observable<CommonResp<LoginUserInfo>> getLoginUserInfo(@FieldMap Map<String, String> fields, @Header("sign") String sign);
}
