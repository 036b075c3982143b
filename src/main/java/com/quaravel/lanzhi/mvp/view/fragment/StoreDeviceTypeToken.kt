/*
 * Gson type token that initData uses to parse CommonResp<StoreDeviceInfoNew> responses.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceInfoNew
import com.rensarix.common_network.CommonResp

class StoreDeviceTypeToken : TypeToken<CommonResp<StoreDeviceInfoNew>>()
