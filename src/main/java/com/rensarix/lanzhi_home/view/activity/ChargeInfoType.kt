/*
 * A Gson TypeToken subclass keeps the generic response type at runtime for parsing FoodChargeInfo.
 */
package com.rensarix.lanzhi_home.view.activity

import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonResp
import com.rensarix.lanzhi_home.bean.FoodChargeInfo

class ChargeInfoType : TypeToken<CommonResp<FoodChargeInfo>>() {}
