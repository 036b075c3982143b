/*
 * Plain serializable holder for the media part of a chat message, such as an image or a voice
 * clip. Each field has a getter and a setter, and nothing is checked or derived. Unset numbers
 * read 0 and unset strings read null.
 */
package com.rensarix.zhidao_core.bean;

import java.io.Serializable;

/**
 * 聊天消息的媒体内容（图片、语音），以 JSON 存入 chatInfo.contentObj
 */
public class ChatMediaInfo implements Serializable {
    /**
     * Fixed so that serialized copies stay readable as long as field changes are compatible.
     * Changing it makes those copies fail to deserialize.
     */
    private static final long serialVersionUID = 3460768591658136L;

    private String url;
    private String wjid;
    private String format;
    private long size;
    private long dur;
    private int wide;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWjid() {
        return wjid;
    }

    public void setWjid(String wjid) {
        this.wjid = wjid;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDur() {
        return dur;
    }

    public void setDur(long dur) {
        this.dur = dur;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
