/*
 * Serializable result carrying only the axqzt signing state, which callers read directly.
 */
package com.quaravel.lib_bean.bean.mine;

import java.io.Serializable;

public class SignResultInfo implements Serializable {
    private static final long serialVersionUID = -5983054834361582963L;

    public String axqzt;//0 未签 1已签
}
