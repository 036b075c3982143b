/*
 * Serializable list of ad entries, each holding tpid, bt and tpurl strings and an isLocal flag.
 * AdInfo is static and Serializable, and ArrayList is serializable, so the whole list can be
 * serialized.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;
import java.util.ArrayList;

public class AdListInfo implements Serializable {

    private static final long serialVersionUID = -5104005686442436691L;

    public ArrayList<AdInfo> dataList;

    public static class AdInfo implements Serializable {
        public String tpid;
        public String bt;
        public String tpurl;
        public boolean isLocal;

        private static final long serialVersionUID = -7595948948074762210L;
    }


}
