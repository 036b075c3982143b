package com.rensarix.common_network;

import java.io.Serializable;

/**
 * 公共返回包装：state 为 "0" 时成功，result 为各接口的数据体
 */
public class CommonResp<T> implements Serializable {
    private static final long serialVersionUID = -8392108127447522116L;

    public String state;
    public String message;
    public ErrorBean error;
    public T result;

    public CommonResp() {
    }

    public CommonResp(String state, String message) {
        this.state = state;
        this.message = message;
    }

    public boolean isSuccess() {
        return "0".equals(state);
    }
}
