/*
 * Gson type token capturing CommonResp<NullInfo?>, keeping the generic argument available at
 * runtime.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.google.gson.reflect.TypeToken
import com.quaravel.lib_bean.bean.NullInfo
import com.rensarix.common_network.CommonResp

internal class NullCommonRespTypeToken : TypeToken<CommonResp<NullInfo?>>()
