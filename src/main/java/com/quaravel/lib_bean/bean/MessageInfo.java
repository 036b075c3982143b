/*
 * A serializable message that can only be filled, through setters for id, type and title. This
 * class gives no way to read them back.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

/**
 * 推送来的一条消息：编号、类型与标题
 */
public class MessageInfo implements Serializable {

    private String id;
    private String type;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
