/*
 * Gives Gson the full generic type for parsing the ZKH consume response.
 */
package com.rensarix.lanzhi_bonus.viewmodel

import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonResp
import com.rensarix.lanzhi_bonus.bean.ZkhBonusConsumeData

class ConsumeZkhRespType : TypeToken<CommonResp<ZkhBonusConsumeData>>()
