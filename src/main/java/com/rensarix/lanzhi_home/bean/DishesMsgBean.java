/*
 * Serializable container for a FoodTypeBean list and a DishesBean list, both stored by reference
 * as given. getFoodTypeItemBean builds a fresh list from the first one by converting each entry
 * with its toFoodTypeItemBean.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜品信息的返回实体
 */
public final class DishesMsgBean implements Serializable {

    /**
     * 菜品类型的集合
     */
    private List<FoodTypeBean> cpflList;

    /**
     * 菜品的集合
     */
    private List<DishesBean> spList;

    public DishesMsgBean(List<FoodTypeBean> cpflList, List<DishesBean> spList) {
        this.cpflList = cpflList;
        this.spList = spList;
    }

    public final List<FoodTypeBean> getCpflList() {
        return cpflList;
    }

    public final void setCpflList(List<FoodTypeBean> cpflList) {
        this.cpflList = cpflList;
    }

    public final List<DishesBean> getSpList() {
        return spList;
    }

    public final void setSpList(List<DishesBean> spList) {
        this.spList = spList;
    }

    @Override
    public String toString() {
        return "DishesMsgBean(cpflList=" + cpflList + ", spList=" + spList + ")";
    }


    public final List<FoodTypeItemBean> getFoodTypeItemBean() {
        List<FoodTypeItemBean> list = new ArrayList<>();
        // A null source list yields an empty new list, not null, so callers can iterate without a
        // check. A null element inside the list would throw here. Example: three entries give
        // three converted items in the same order.
        if (cpflList != null) {
            for (FoodTypeBean bean : cpflList) {
                list.add(bean.toFoodTypeItemBean());
            }
        }
        return list;
    }
}
