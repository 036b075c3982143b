/*
 * Declares lookup by error code, bulk insert of a list, and clearing of ErrorCodeBean records.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.ErrorCodeBean;

import java.util.List;

public interface ErrorCodeDao {

  ErrorCodeBean get(String errorCode);

  void insert(List<ErrorCodeBean> list);

  void deleteAll();

}
