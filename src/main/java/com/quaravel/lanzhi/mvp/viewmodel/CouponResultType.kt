/*
 * Captures CommonResp<FaceCouponBean> as a runtime type so Gson can parse coupon responses.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import com.google.gson.reflect.TypeToken
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.common_network.CommonResp

class CouponResultType : TypeToken<CommonResp<FaceCouponBean>>()
