package com.rensarix.displayblock.dao;

import com.rensarix.displayblock.bean.DisplayBlockBean;
import com.rensarix.displayblock.bean.DisplayBlockOldBean;

import java.util.List;

/**
 * Display blocks in displayBlockV2 keyed by jsZdhId, and the old displayBlock rows keyed by uid.
 */
public interface DisplayBlockDao {
    long insert(DisplayBlockBean dataBean);

    void insertAll(List<DisplayBlockBean> dataBeans);

    void remove(String uid);

    void delete(String jsZdhId, String zskId);

    void clear(String jsZdhId);

    List<DisplayBlockOldBean> queryOld(String uid);

    List<DisplayBlockBean> queryByKey(String jsZdhId);
}
