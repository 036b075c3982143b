/*
 * Carries one Getui message to EventBus subscribers: its text content, an optional numeric code, a
 * connection flag and a source label.
 */
package com.quaravel.push.getui;

public class GetuiMessageEvent {

    public String content;
    public Integer code;
    public boolean connected;
    public String source;

    public GetuiMessageEvent(String content, Integer code, boolean connected, String source) {
        this.content = content;
        this.code = code;
        this.connected = connected;
        this.source = source;
    }

}
