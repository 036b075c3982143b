/*
 * Declares the storage operations for ChatInfo records: list or page them by uid and zdhId, look
 * one up by msgId, insert one, and delete by either key.
 */
package com.rensarix.zhidao_core.dao;

import com.rensarix.zhidao_core.bean.ChatInfo;

import java.util.List;

public interface ChatInfoDao {
    List<ChatInfo> queryByUidAndZdhId(String uid, String zdhId);

    List<ChatInfo> queryByUidAndZdhIdBeforeTime(String uid, String zdhId, String time, int limit);

    ChatInfo queryByMsgId(String msgId);

    void insert(ChatInfo chatInfo);

    void deleteByUidAndZdhId(String uid, String zdhId);

    void deleteByMsgId(String msgId);
}
