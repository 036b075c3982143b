/*
 * Carries the List<RefundRecordBean> type for Gson parsing in RefundListActivity.
 */
package com.rensarix.lanzhi.bill.view

import com.google.gson.reflect.TypeToken
import com.rensarix.lanzhi.bill.bean.RefundRecordBean

class RefundRecordListType : TypeToken<List<RefundRecordBean>>() {
}
