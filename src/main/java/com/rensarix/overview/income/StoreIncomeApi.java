/*
 * Retrofit endpoint that posts the given form fields and yields store income bill data wrapped in
 * CommonResp.
 */
package com.rensarix.overview.income;

import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.overview.bean.OverviewStoreIncomeInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StoreIncomeApi {

    /**
     * Each map entry is sent as one form field of the POST body.
     */
    @FormUrlEncoded
    @POST("/lzqsvr-app-query/kjlsntry/getXlsBills")
    Call<CommonResp<OverviewStoreIncomeInfo>> fetchXlsBills(@FieldMap Map<String, String> map);
}
