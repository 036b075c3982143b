/*
 * An immutable record of the images picked for one control. It is keyed by the page key and the
 * control's int key.
 */
package com.quaravel.lib_bean.bean.submit;

import java.io.Serializable;
import java.util.List;

/**
 * 选好的证件照片：页面 pageKey 上控件 viewKey 对应的图片地址
 */
public class SubmitPhotoKeyDataBean implements Serializable {

    private final String pageKey;
    private final int viewKey;
    private final List<String> imageUrlList;

    public SubmitPhotoKeyDataBean(String pageKey, int viewKey, List<String> imageUrlList) {
        this.pageKey = pageKey;
        this.viewKey = viewKey;
        // The list is stored as given, not copied, so later changes to the caller's list show
        // through getImageUrlList.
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
