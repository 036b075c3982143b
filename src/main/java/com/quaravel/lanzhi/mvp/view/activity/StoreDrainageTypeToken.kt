/*
 * Gson type token capturing CommonResp<StoreDrainageBean?> so its generic argument survives
 * erasure at runtime.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.google.gson.reflect.TypeToken
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.common_network.CommonResp

internal class StoreDrainageTypeToken : TypeToken<CommonResp<StoreDrainageBean?>>()
