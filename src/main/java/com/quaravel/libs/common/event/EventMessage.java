/*
 * Event payload that pairs an int code with optional data of type T.
 */
package com.quaravel.libs.common.event;

/**
 * EventBus 事件消息
 */
public class EventMessage<T> {
    public int code;
    public T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
