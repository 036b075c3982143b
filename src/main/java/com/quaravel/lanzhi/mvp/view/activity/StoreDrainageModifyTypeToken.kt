/*
 * Gives Gson the full generic type CommonResp<StoreDrainageModifyBean> for parsing modify
 * responses.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageModifyBean
import com.rensarix.common_network.CommonResp

class StoreDrainageModifyTypeToken : TypeToken<CommonResp<StoreDrainageModifyBean>>()
