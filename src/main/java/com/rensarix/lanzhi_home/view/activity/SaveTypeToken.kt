/*
 * Gson type token for the CommonResp<Any> result of the create request.
 */
package com.rensarix.lanzhi_home.view.activity

import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonResp

class SaveTypeToken : TypeToken<CommonResp<Any>>()
