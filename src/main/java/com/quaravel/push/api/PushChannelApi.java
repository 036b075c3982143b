package com.quaravel.push.api;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.bean.CommonResp;

import io.reactivex.n;

import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;

/**
 * Reports push channel details as string key-value pairs; the reply is typed as
 * CommonResp<NullInfo>.
 */
public interface PushChannelApi {

    @o(a = "/pjsvr-app-finance/MobileService/uploadPushChannel")
    @e
    n<CommonResp<NullInfo>> uploadPushChannel(@d Map<String, String> map);
}
