/*
 * Gson type token describing a nullable CommonListResp of StoreDrainageResultBean, used when
 * parsing daily results.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageResultBean
import com.rensarix.common_network.CommonListResp

internal class StoreDrainageListTypeToken :
    TypeToken<CommonListResp<StoreDrainageResultBean?>?>()
