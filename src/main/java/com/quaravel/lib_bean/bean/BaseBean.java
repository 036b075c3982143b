/*
 * Deprecated generic response wrapper in which state 0 counts as success, message holds text and
 * result holds the typed payload.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

@Deprecated
public class BaseBean<T> implements Serializable {
    private static final long serialVersionUID = 5769112724119351783L;

    public int state;

    public String message;

    public T result;

    public boolean responseOk() {
        return state == 0;
    }

    /**
     * Also needs a non-null result, so a success with no payload gives false here but true from
     * responseOk.
     */
    public boolean resultOk() {
        return responseOk() && result != null;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "state=" + state +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
