/*
 * Gives Gson the full generic type CommonResp<CouponEditJljBean> for parsing responses.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.bean.CouponEditJljBean
import com.rensarix.common_network.CommonResp

class CouponEditJljTypeToken : TypeToken<CommonResp<CouponEditJljBean>>()
