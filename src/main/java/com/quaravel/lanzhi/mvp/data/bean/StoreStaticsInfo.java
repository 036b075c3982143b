/*
 * Holds store statistics: the incomeList rows, the jljeList rows and the qqjhktbs string, each set
 * once by the constructor and read only through getters. The lists are stored and returned as the
 * same references passed in, so changing a list elsewhere changes what this object returns. Both
 * nested row types follow the same pattern with string fields only.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import java.io.Serializable;
import java.util.List;

public final class StoreStaticsInfo implements Serializable {
    private final List<StoreStaticsZdBean> incomeList;
    private final List<StoreStaticsBean> jljeList;
    private final String qqjhktbs;

    public StoreStaticsInfo(List<StoreStaticsZdBean> incomeList, List<StoreStaticsBean> jljeList, String qqjhktbs) {
        this.incomeList = incomeList;
        this.jljeList = jljeList;
        this.qqjhktbs = qqjhktbs;
    }

    public final List<StoreStaticsZdBean> getIncomeList() {
        return this.incomeList;
    }

    public final List<StoreStaticsBean> getJljeList() {
        return this.jljeList;
    }

    public final String getQqjhktbs() {
        return this.qqjhktbs;
    }

    /**
     * One incomeList row with ddze, skbs and jyrq kept as the given strings; any number or date
     * parsing is left to the caller.
     */
    public static final class StoreStaticsZdBean implements Serializable {
        private final String ddze;
        private final String skbs;
        private final String jyrq;

        public StoreStaticsZdBean(String ddze, String skbs, String jyrq) {
            this.ddze = ddze;
            this.skbs = skbs;
            this.jyrq = jyrq;
        }

        public final String getDdze() {
            return this.ddze;
        }

        public final String getSkbs() {
            return this.skbs;
        }

        public final String getJyrq() {
            return this.jyrq;
        }
    }


    /**
     * 描述: 门店收益Bean对象
     */

    public static final class StoreStaticsBean implements Serializable {

        /**
         * One jljeList row; tjr and jlje are fixed at construction.
         */
        private final String tjr;
        private final String jlje;


        public StoreStaticsBean(String tjr, String jlje) {
            this.tjr = tjr;
            this.jlje = jlje;
        }

        public final String getTjr() {
            return this.tjr;
        }

        public final String getJlje() {
            return this.jlje;
        }
    }
}
