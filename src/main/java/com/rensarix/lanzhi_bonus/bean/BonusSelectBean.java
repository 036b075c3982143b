/*
 * Holds the income and expense filter options returned by querySelectBonus and flattens them into
 * one list tagged by direction.
 */
package com.rensarix.lanzhi_bonus.bean;

import java.util.ArrayList;
import java.util.List;

public final class BonusSelectBean {

     private final List<SelectBean> inList;
     private final List<SelectBean> outList;

    public BonusSelectBean(List<SelectBean> inList, List<SelectBean> outList) {
        this.inList = inList;
        this.outList = outList;
    }

    public final List<SelectBean> getInList() {
        return inList;
    }

    public final List<SelectBean> getOutList() {
        return outList;
    }

    // 合并收入("I")与支出("O")两个列表，并标记各项的收支标志
    public final List<SelectBean> getDataList() {
        // A new list is built on each call, but the beans are the same objects as in the source
        // lists. Their flag is overwritten in place. A null list adds nothing, so two nulls give
        // an empty list. Income items always come before expense items.
        List<SelectBean> dList = new ArrayList<>();

        if(inList != null){
            for (SelectBean bean: inList) {
                bean.setCrbs("I");
                dList.add(bean);
            }
        }

        if(outList != null){
            for (SelectBean bean: outList) {
                bean.setCrbs("O");
                dList.add(bean);
            }
        }
        return dList;
    }
}
