/*
 * Builds the request parameters for account calls (password reset and set, login by password,
 * code, WeChat, Alipay or third-party result, Alipay auth info and mobile binding) and sends them
 * through one lazily created UserApi. Each method starts from a fresh BaseReq.getBaseReqMap(),
 * adds its own fields and, in most cases, passes the map through RsaUtils.encryptParams. Most
 * calls also send a new IdGenerator id. Every returned Observable subscribes on the io scheduler
 * and delivers on the Android main thread. The ThirdLoginInfo returned by loginByWx or
 * loginByAlipay is the input that loginByThirdParty exchanges for a LoginUserInfo.
 */
package com.rensarix.lanzhi_user.api

import android.text.TextUtils
import android.util.Base64

import com.quaravel.lib_bean.bean.AlipayAuthInfo
import com.quaravel.lib_bean.bean.AuthResult
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.lib_bean.bean.WXUserInfo
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo
import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo
import com.quaravel.libs.common.api.user.bean.resp.ThirdLoginInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.utils.IdGenerator
import com.quaravel.libs.common.utils.RsaUtils
import com.rensarix.lanzhi_user.bean.BindMobileBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 用户相关的 Repository
 */
object UserRepository {


    /**
     * The API proxy is built on first access, not at class load. Kotlin's default lazy is
     * synchronized, so concurrent first calls still create a single instance.
     */
    private val userApiLazy: Lazy<UserApi> = lazy { ApiFactory.getInstance().create(UserApi::class.java) }

    /**
     * Every method goes through this getter, so the first request triggers ApiFactory creation.
     */
    private val userApi: UserApi get() = userApiLazy.value


    /**
     * 重置登录密码
     */
    fun resetLoginPass(oldpass: String, newpass: String): Observable<CommonResp<NullInfo>> {
        // The mobile comes from UserSession rather than a parameter, so the reset applies to the
        // account held in the session.
        val params = BaseReq.getBaseReqMap()

        //添加登录账号
        params["mobile"] = UserSession.getMobile()

        // 添加原密码
        params["oldpass"] = Base64.encodeToString(oldpass.toByteArray(), Base64.DEFAULT)

        //添加结新密码
        params["newpass"] = Base64.encodeToString(newpass.toByteArray(), Base64.DEFAULT)


        // Unlike the other login and password calls, this map is sent without
        // RsaUtils.encryptParams.
        return userApi.resetLoginPassword(params, IdGenerator.getInstance().generateId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }



    /**
     * 设置登入密码
     * @param mobile 手机号
     * @param validateCode 验证码
     * @param pass 密码
     */
    fun setLoginPass(mobile: String?, validateCode: String, pass: String): Observable<CommonResp<NullInfo>> {
        val params = BaseReq.getBaseReqMap()

        // 添加验证码
        params["codeTk"] = validateCode

        //添加登录账号
        params["mobile"] = mobile ?: UserSession.getMobile()

        //添加结新密码
        params["pass"] = Base64.encodeToString(pass.toByteArray(), Base64.DEFAULT)

        // The whole map, including the Base64 password and the code, goes through RSA parameter
        // encryption before sending.
        return userApi.setLoginPass(
            RsaUtils.encryptParams(params),
            IdGenerator.getInstance().generateId()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loginByWx(wxUserInfo: WXUserInfo): Observable<CommonResp<ThirdLoginInfo>> {
        val params = BaseReq.getBaseReqMap()

        // 添加微信的数据内容
        params["openid"] = wxUserInfo.openid
        params["unionid"] = wxUserInfo.unionid
        params["wxnc"] = wxUserInfo.nickname
        // Sex is a non-string field on WXUserInfo, so it is converted to its string form for the
        // map.
        params["yhxb"] = wxUserInfo.sex.toString()
        params["ssgj"] = wxUserInfo.country
        params["sssf"] = wxUserInfo.province
        params["sscs"] = wxUserInfo.city
        params["tx"] = wxUserInfo.headimgurl

        return userApi.loginByWx(RsaUtils.encryptParams(params), IdGenerator.getInstance().generateId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loginByAlipay(authResult: AuthResult): Observable<CommonResp<ThirdLoginInfo>> {
        val params = BaseReq.getBaseReqMap()

        // 添加支付宝授权信息
        params["aliuserid"] = authResult.userId
        // The user id and auth code come straight from the Alipay AuthResult.
        params["aliauthcode"] = authResult.authCode
        // 零值字段，添加为空
        params["nc"] = ""

        return userApi.loginByAlipay(RsaUtils.encryptParams(params), IdGenerator.getInstance().generateId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取登录用户信息(密码校验)
     * @param mobile 电话
     * @param password 密码
     * @param aqm 历史设备标识
     */
    fun loginWithPassword(mobile: String, password: String, aqm: String): Observable<CommonResp<LoginUserInfo>> {
        val params = BaseReq.getBaseReqMap()

        // The "pass" type tells the shared getLoginUserInfo endpoint to check the password.
        // loginWithCode uses "code", and loginByThirdParty sends the type it was given.
        params["type"] = "pass"
        params["mobile"] = mobile
        params["pass"] = Base64.encodeToString(password.toByteArray(), Base64.DEFAULT)
        params["aqm"] = aqm

        return userApi.getLoginUserInfo(RsaUtils.encryptParams(params), IdGenerator.getInstance().generateId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 根据验证码获取登录用户信息 验证登录账户和验证码
     */
    fun loginWithCode(mobile: String, verifyCode: String): Observable<CommonResp<LoginUserInfo>> {
        val params = BaseReq.getBaseReqMap()

        params["type"] = "code"
        params["mobile"] = mobile
        params["verifyCode"] = verifyCode

        return userApi.getLoginUserInfo(RsaUtils.encryptParams(params), IdGenerator.getInstance().generateId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 根据第三方信息获取登录用户信息(微信、支付宝 登录)
     */
    fun loginByThirdParty(thirdLoginInfo: ThirdLoginInfo): Observable<CommonResp<LoginUserInfo>> {
        val params = BaseReq.getBaseReqMap()

        //账户id 对应返回字段 uid
        params["uid"] = thirdLoginInfo.uid
        //账户id 对应返回字段 userId
        params["userId"] = thirdLoginInfo.uid
        //钱包id
        params["pjId"] = thirdLoginInfo.pjid
        params["pjid"] = thirdLoginInfo.pjid
        params["walletId"] = thirdLoginInfo.pjid
        //历史设备标识
        params["aqm"] = thirdLoginInfo.aqm
        //业务类型
        params["type"] = thirdLoginInfo.type
        return userApi.getLoginUserInfo(RsaUtils.encryptParams(params), IdGenerator.getInstance().generateId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取支付宝登录授权渠道标识
     */
    fun getAlipayAuthInfo(): Observable<CommonResp<AlipayAuthInfo>> {
        val params = BaseReq.getBaseReqMap()

        // This call sends the plain base map, with no encryption and no request id.
        return userApi.getAlipayAuthInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 绑定手机号
     * @param mobile 手机号
     * @param validCode    验证码
     * @param aqm 历史设备标识
     * @param loginWayInfo 首次绑定手机号的瞬时数据
     */
    fun bindMobile(mobile: String,
                   validCode: String,
                   bt: String,
                   aqm: String,
                   loginWayInfo: LoginWayInfo
    ): Observable<CommonResp<BindMobileBean>> {
        val params = BaseReq.getBaseReqMap()
        params["mobile"] = mobile
        params["validCode"] = validCode
        params["bt"] = bt
        // aqm is added only when unionid is non-empty. For example, an Alipay-only LoginWayInfo
        // with an empty unionid sends no aqm key.
        if (!TextUtils.isEmpty(loginWayInfo.unionid)) {
            params["aqm"] = aqm
        }
        params["dldx"] = loginWayInfo.dldx
        // Empty or null ids become "", so the unionid, openid and aliuserid keys are always
        // present.
        params["unionid"] = when {
            TextUtils.isEmpty(loginWayInfo.unionid) -> ""
            else -> loginWayInfo.unionid
        }
        params["openid"] = when {
            TextUtils.isEmpty(loginWayInfo.openid)-> ""
            else -> loginWayInfo.openid
        }
        params["aliuserid"] = when {
            !TextUtils.isEmpty(loginWayInfo.aliuserid) -> loginWayInfo.aliuserid
            else -> ""
        }
        // The map is sent unencrypted and without a generated id, unlike the login calls.
        return userApi.bindMobile(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
