/*
 * Holds the path string of an uploaded header image.
 */
package com.quaravel.lib_bean.bean;

public class UploadHeaderInfo {
    /**
     * path : 72-20180731-1533021550653151360752877624913.png
     */
    public String path;
}
