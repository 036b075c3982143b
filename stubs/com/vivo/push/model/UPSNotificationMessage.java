// Stand-in for vivo push's UPSNotificationMessage (not served): a clicked notification.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String title;
    private String content;

    public UPSNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
