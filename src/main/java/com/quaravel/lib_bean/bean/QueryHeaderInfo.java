/*
 * Serializable header data for a merchant: an image path, a name and ids.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class QueryHeaderInfo implements Serializable {

    private static final long serialVersionUID = 8419248204913936711L;

    /**
     * Defaults to an empty string, so a reader sees "" rather than null unless the field is set to
     * null.
     */
    public String path= "";
    public String merchantName;
    public String ztId;
    public String sjid;
    public String sjlx;

}
