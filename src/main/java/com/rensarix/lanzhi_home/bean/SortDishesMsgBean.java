/*
 * Serializable wrapper for one list of SortFoodTypeBean, set by the constructor and replaceable
 * later; the list is held by reference without copying or null checks.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 排序传输的参数实体
 */
public final class SortDishesMsgBean implements Serializable {

    /**
     * 分类菜品的集合
     */
    private List<SortFoodTypeBean> cpflList;

    public SortDishesMsgBean(List<SortFoodTypeBean> cpflList) {
        this.cpflList = cpflList;
    }

    public final List<SortFoodTypeBean> getCpflList() {
        return cpflList;
    }

    public final void setCpflList(List<SortFoodTypeBean> cpflList) {
        this.cpflList = cpflList;
    }
}
