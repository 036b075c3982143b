/*
 * Exception whose message records a push channel type and whether that channel is now connected;
 * the two constants give the type strings for the two named channels.
 */
package com.quaravel.push;

import com.quaravel.libs.common.exception.BaseException;
import com.quaravel.libs.common.utils.StringUtils;

public class PushConnectException extends BaseException {

    /**
     * 极光推送
     */
    public static final String TYPE_JPUSH = "jpush";

    /**
     * 个推
     */
    public static final String TYPE_GETUI = "getui";

    private static final long serialVersionUID = -7038783128206393387L;

    /**
     * The type and flag are passed to StringUtils.formatMessage with a template that names both,
     * and the result is turned into a string for the base exception.
     */
    public PushConnectException(String type, boolean connect) {
        super(StringUtils.formatMessage("Push connect changed, type={0}, isConnect={1}",
                type, connect).toString());
    }
}
