package com.quaravel.lanzhi.mvp.view.activity

import com.google.gson.reflect.TypeToken
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.common_network.CommonResp

/**
 * This subclass keeps the generic type so Gson can parse CommonResp<StoreDrainageBean>.
 */
class StoreDrainageTypeToken : TypeToken<CommonResp<StoreDrainageBean>>()
