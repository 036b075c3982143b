/*
 * Serializable holder of a page count and a list of entries, where each entry has string fields
 * and an isExpand flag that starts false.
 */
package com.quaravel.lib_bean.bean.clerksign;

import java.io.Serializable;
import java.util.List;

public class ClerkHisInfo implements Serializable {

    private static final long serialVersionUID = 905560466539632221L;

    public int           totalPage;
    public List<ClerkHisBean> clerksigns;

    /**
     * This is a non-static inner class, so each entry needs an enclosing ClerkHisInfo instance,
     * and serializing an entry also writes that outer instance.
     */
    public class ClerkHisBean implements Serializable {
        public String  month;
        public String  qdsj;
        public String  qtsj;
        public String  sc;
        public String  jybs;
        public String  jyje;
        public boolean isExpand = false;
    }
}
