/*
 * Declares the Retrofit endpoint that posts the given map as URL-encoded form fields and returns
 * an unexecuted Call whose body is parsed into a CommonResp wrapping a DisplayBlockDemoBean.
 */
package com.rensarix.displayblock.network;

import com.rensarix.displayblock.bean.DisplayBlockDemoBean;
import com.rensarix.common_network.CommonResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TemplateApi {

    /**
     * 获取模板
     * @param params form fields sent with the request
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-see/temp/getSeeTemplate")
    Call<CommonResp<DisplayBlockDemoBean>> getSeeTemplate(
        @FieldMap Map<String, String> params
    );
}
