/*
 * Single callback that hands a chosen SelectDataBean to its listener.
 */
package com.rensarix.submit_common.listener;

import com.quaravel.lib_bean.bean.SelectDataBean;

/**
 * 选择数据的监听器
 */
public interface DataSelectListener {
    void onSelectDataListener(SelectDataBean selectDataBean);
}
