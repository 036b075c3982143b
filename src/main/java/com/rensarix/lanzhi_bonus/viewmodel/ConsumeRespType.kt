/*
 * Gives Gson the full generic type for parsing the consume list response.
 */
package com.rensarix.lanzhi_bonus.viewmodel

import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonListResp
import com.rensarix.lanzhi_bonus.bean.BonusConsumeBean

class ConsumeRespType : TypeToken<CommonListResp<BonusConsumeBean>>()
