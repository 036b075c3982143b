/*
 * Declares storage for ZhiDaoPosterInfo.PosterItem: insert, update, delete by int id, plus
 * delete-all and list reads that take a String.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;

import java.util.List;

public interface PosterDemoDao {

    void insert(ZhiDaoPosterInfo.PosterItem item);

    void deleteById(int atId);

    void deleteAll(String i);

    List<ZhiDaoPosterInfo.PosterItem> getAllData(String i);

    void update(ZhiDaoPosterInfo.PosterItem item);
}
