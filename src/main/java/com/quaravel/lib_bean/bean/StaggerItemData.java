/*
 * A serializable holder of one image address, readable both as the public field and through
 * getUrl.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

/**
 * 瀑布流条目的公共数据：图片地址
 */
public class StaggerItemData implements Serializable {
    private static final long serialVersionUID = -2950167419302254876L;

    public String url;

    public String getUrl() {
        return url;
    }
}
