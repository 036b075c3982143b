/*
 * Gives Gson the full generic type CommonResp<FaceCouponLimitBean> for parsing responses.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponLimitBean
import com.rensarix.common_network.CommonResp

class FaceCouponLimitTypeToken : TypeToken<CommonResp<FaceCouponLimitBean>>()
