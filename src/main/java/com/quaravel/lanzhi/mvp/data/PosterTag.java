/*
 * Serializable holder for a tag's text and two flags, isFromLocal and isCustomButton; the three
 * constructors differ only in how many flags they set, leaving the rest false.
 */
package com.quaravel.lanzhi.mvp.data;

import java.io.Serializable;

public class PosterTag implements Serializable {
    public String text;
    public boolean isFromLocal;
    // 是否为自定义按钮
    public boolean isCustomButton;

    public PosterTag(String text) {
        this.text = text;
    }

    public PosterTag(String text, boolean isFromLocal) {
        this.text = text;
        this.isFromLocal = isFromLocal;
    }

    public PosterTag(String text, boolean isFromLocal, boolean isCustomButton) {
        this.text = text;
        this.isFromLocal = isFromLocal;
        this.isCustomButton = isCustomButton;
    }
}
