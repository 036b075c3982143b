package com.rensarix.overview.income;

import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.overview.bean.OverviewStoreIncomeInfo;

import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;
import retrofit2.b_2;

/**
 * Fetches the store income info for the parameters in map. The result arrives wrapped in
 * CommonResp.
 */
public interface StoreIncomeApi {

    @e
    @o(a = "/lzqsvr-app-query/kjlsntry/getXlsBills")
    b_2<CommonResp<OverviewStoreIncomeInfo>> fetchXlsBills(@d Map<String, String> map);
}
