/*
 * Serializable holder of merchant header and identity strings, with no behaviour; every field
 * stays null unless it is set.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class QueryHeaderActionInfo implements Serializable {
    private static final long serialVersionUID = -8474112287174330221L;
    public String path;
    public String shmcjc;
    public String frxm;
    public String frzjh;
    public String name;
    public String mobile;
    public String yyzzmc;
    public String sjlxmc;
    //用于未实名认证的终端号
    public String xskh;
    public String idNumber;
}
