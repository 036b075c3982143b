package com.quaravel.lib_bean.bean.submit;

import com.quaravel.lib_bean.bean.FileUploadInfo;

import java.util.List;

/**
 * Uploaded photos of one field of a submit page: the page's key, the id of the field's view and
 * the server's answers for the uploaded files.
 */
public class SubmitPhotoKeyUploadBean {

    private final String pageKey;
    private final int viewKey;
    private final List<FileUploadInfo> imageUrlList;

    public SubmitPhotoKeyUploadBean(String pageKey, int viewKey, List<FileUploadInfo> imageUrlList) {
        this.pageKey = pageKey;
        this.viewKey = viewKey;
        this.imageUrlList = imageUrlList;
    }

    public String getPageKey() {
        return pageKey;
    }

    public int getViewKey() {
        return viewKey;
    }

    public List<FileUploadInfo> getImageUrlList() {
        return imageUrlList;
    }
}
