package com.quaravel.libs.common.api.bank;

import com.quaravel.lib_bean.bean.BankArrayInfo;
import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.lib_bean.bean.submit.SubmitLocationDistrictInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;

import io.reactivex.e_2;
import io.reactivex.n;

import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.i;
import retrofit2.b.o;

/**
 * 银行相关API
 */

public interface BankApi {
    /**
     * getBankInfo serves both the name lookup and the card lookup in BankRepository.
     */
    @e
    @o(a = "/lzqsvr-app-entry/entry/getBankInfo")
    e_2<CommonResp<BankArrayInfo>> getBankInfo(@d Map<String, String> params);

    /**
     * sign is passed apart from params. BankRepository fills it with a fresh
     * IdGenerator.getInstance().generateId() on every call.
     */
    @e
    @o(a = "/pjsvr-app-base/MobileService/checkversion")
    n<CommonResp<VersionInfo>> checkVersion(@d Map<String, String> params,
                                            @i(a = "sign") String sign);

    @e
    @o(a = "/lzqsvr-app-entry/entry/queryHotBank")
    e_2<CommonResp<BankArrayInfo>> queryHotBank(@d Map<String, String> params);

    @e
    @o(a = "/msvr-lz/0201220322000001")
    e_2<CommonListRespV2<SubmitLocationDistrictInfo>> getDistrictList(@d Map<String, String> params);

}
