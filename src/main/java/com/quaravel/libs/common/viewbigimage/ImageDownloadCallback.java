/*
 * Declares one callback that starts a download from two identifiers and an image URL.
 */
package com.quaravel.libs.common.viewbigimage;

/**
 * 图片下载回调
 */
public interface ImageDownloadCallback {

    void startDownload(String zpid, String zpdm, String url);

}
