/*
 * Gson TypeToken subclass that keeps CommonResp<PrintVoiceSetBean> available at runtime for
 * parsing.
 */
package com.rensarix.lanzhi_home.view.activity

import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonResp
import com.rensarix.lanzhi_home.bean.PrintVoiceSetBean

class PrintVoiceSetTypeToken : TypeToken<CommonResp<PrintVoiceSetBean>>() {
}
