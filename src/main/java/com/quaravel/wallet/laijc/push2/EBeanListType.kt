/*
 * Gson type token capturing List<LzPushMessageInfo.EBean> for generic deserialization.
 */
package com.quaravel.wallet.laijc.push2

import com.google.gson.reflect.TypeToken
import com.quaravel.lib_bean.bean.lanzhi.LzPushMessageInfo

class EBeanListType : TypeToken<List<LzPushMessageInfo.EBean>>() {}
