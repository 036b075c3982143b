/*
 * Carries the full generic response type that Gson needs to parse the coupon count reply.
 */
package com.rensarix.business_common.view

import com.google.gson.reflect.TypeToken
import com.rensarix.business_common.bean.FaceCouponNumBean
import com.rensarix.common_network.CommonResp

class CouponResponseType :TypeToken<CommonResp<FaceCouponNumBean>>() {
}
