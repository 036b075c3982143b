/*
 * Serializable holder for the uploadState, fjid and filePath strings.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class FileUploadInfo implements Serializable{

    private static final long serialVersionUID = -2249137155894026881L;

    /**
     * uploadState : ok
     * fjid : oooo910028
     */

    public String uploadState;

    public String fjid;

    /**
     * filePath is not among the keys in the sample above.
     */
    public String filePath;

}
