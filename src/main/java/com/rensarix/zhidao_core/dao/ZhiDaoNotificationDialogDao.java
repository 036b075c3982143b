/*
 * Declares storage for notification dialog records: an insert that returns a long, deletion by id,
 * and listing by jsZdhId alone, with no uid argument.
 */
package com.rensarix.zhidao_core.dao;

import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean;

import java.util.List;

public interface ZhiDaoNotificationDialogDao {

    long insert(ZhiDaoNotificationDialogBean zhiDaoNotificationDialogBean);

    void delete(String id);

    List<ZhiDaoNotificationDialogBean> findList(String jsZdhId);

}
