/*
 * Declares storage calls for ToFreeMessage records: list them by jsZdhId, insert one, or delete
 * one by id.
 */
package com.rensarix.zhidao_core.dao;

import com.rensarix.zhidao_core.bean.ToFreeMessage;

import java.util.List;

public interface ToFreeMessageDao {
    List<ToFreeMessage> queryByJsZdhId(String jsZdhId);

    void insert(ToFreeMessage message);

    void deleteById(Integer id);
}
