/*
 * Gives Gson the full generic type CommonResp<BillVipCardInfo> for parsing the response.
 */
package com.rensarix.lanzhi.bill.view

import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonResp
import com.rensarix.lanzhi.bill.bean.BillVipCardInfo

class ResponseType : TypeToken<CommonResp<BillVipCardInfo>>()
