/*
 * Serializable record of one clerk sign event, holding clerk, qdsj and signtype as plain public
 * strings.
 */
package com.quaravel.lib_bean.bean.clerksign;

import java.io.Serializable;

public class ClerkSignInfo implements Serializable {

    private static final long serialVersionUID = 7978449207101097661L;

    public String clerk;
    public String qdsj;
    public String signtype;
}
