// Stand-in for GeTui's GTNotificationMessage (not served).
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
