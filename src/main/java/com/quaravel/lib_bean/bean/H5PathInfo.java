/*
 * Serializable pair of public strings, lj and bh, matching the JSON shape in its block comment.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class H5PathInfo implements Serializable {
    /*
    {"lj":"","bh":""}
     */

    private static final long serialVersionUID = 7490161168296552740L;
    public String lj;//路径
    public String bh;//标题
}
