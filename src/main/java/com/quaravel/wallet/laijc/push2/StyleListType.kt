/*
 * Gson type token capturing List<ZhiDaoNotificationStyleBean> for deserializing notification style
 * lists.
 */
package com.quaravel.wallet.laijc.push2

import com.google.gson.reflect.TypeToken
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoNotificationStyleBean

class StyleListType : TypeToken<List<ZhiDaoNotificationStyleBean>>() {}
