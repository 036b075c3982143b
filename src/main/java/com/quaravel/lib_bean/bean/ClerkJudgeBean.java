/*
 * Serializable holder for the ztqc, zt and yyzzmc strings.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class ClerkJudgeBean implements Serializable{

    private static final long serialVersionUID = 4848079435886403875L;

    /**
     * zt : T
     * yyzzmc : 无
     */

    public String ztqc;

    public String zt;

    public String yyzzmc;

}
