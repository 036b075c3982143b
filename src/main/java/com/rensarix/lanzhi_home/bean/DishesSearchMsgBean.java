/*
 * Serializable wrapper for one list of DishesSearchBean; the list is kept and returned by
 * reference, and a null list is accepted without checks.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 菜品搜索的数据类（菜品集合）
 */
public final class DishesSearchMsgBean implements Serializable {

    /**
     * 菜品集合
     */
    private List<DishesSearchBean> cpList;

    public DishesSearchMsgBean(List<DishesSearchBean> cpList) {
        this.cpList = cpList;
    }

    public final List<DishesSearchBean> getCpList() {
        return cpList;
    }

    public final void setCpList(List<DishesSearchBean> cpList) {
        this.cpList = cpList;
    }
}
