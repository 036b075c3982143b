/*
 * Captures the generic type CommonResp<Any> for Gson, which type erasure would otherwise hide at
 * runtime.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonResp

class CommonRespTypeToken : TypeToken<CommonResp<Any>>()
