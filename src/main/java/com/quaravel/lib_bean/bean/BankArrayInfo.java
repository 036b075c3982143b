/*
 * Serializable wrapper for the yhlist array of BankInfo entries; the field name matches the yhlist
 * key in the sample above.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BankArrayInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2624181649501640602L;

    /**
     * yhlist : [{"tsxx":"无结算屏障","yhkgs":"yhkgs","yhkmc":"中国交通银行","sfcz":"N"},{"tsxx":"","yhkgs":"yhkgs","yhkmc":"中国农业银行","sfcz":"Y"},{"tsxx":"无结算屏障","yhkgs":"yhkgs","yhkmc":"中国招商银行","sfcz":"N"},{"tsxx":"网络连接超时对本行客户造成资金误扣","yhkgs":"yhkgs","yhkmc":"中信银行","sfcz":"N"}]
     */

    public ArrayList<BankInfo> yhlist;

}
