/*
 * Declares inserting a dialog bean with a long result, deleting by uid, and listing beans by uid.
 */
package com.rensarix.zhidao_core.dao;

import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean;

import java.util.List;

public interface ZhiDaoNotificationDialogDao {

    long insert(ZhiDaoNotificationDialogBean zhiDaoNotificationDialogBean);

    void delete(String uid);

    List<ZhiDaoNotificationDialogBean> findList(String uid);

}
