/*
 * Holds the path string of an uploaded file.
 */
package com.quaravel.lib_bean.bean;

public class UploadSingleFileInfo {
    /**
     * path : 31-20171102-1509607730030282666767974522RR.jpg
     */
    public String path;
}
