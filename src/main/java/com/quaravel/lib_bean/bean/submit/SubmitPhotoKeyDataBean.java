package com.quaravel.lib_bean.bean.submit;

import java.util.List;

/**
 * Photos chosen for one field of a submit page: the page's key, the id of the field's view and
 * the photos' ids.
 */
public class SubmitPhotoKeyDataBean {

    private final String pageKey;
    private final int viewKey;
    private final List<String> imageUrlList;

    public SubmitPhotoKeyDataBean(String pageKey, int viewKey, List<String> imageUrlList) {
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

    public List<String> getImageUrlList() {
        return imageUrlList;
    }
}
