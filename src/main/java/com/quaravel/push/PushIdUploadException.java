/*
 * Exception whose message reports that three upload attempts failed, carrying both push IDs and
 * the last error message.
 */
package com.quaravel.push;

import com.quaravel.libs.common.exception.BaseException;
import com.quaravel.libs.common.utils.StringUtils;

public class PushIdUploadException extends BaseException {

    private static final long serialVersionUID = 2858359803985399564L;

    /**
     * The error text comes from the server response, or from the fixed network-error message for
     * other failures.
     */
    public PushIdUploadException(String jpushId, String getuiId, String error) {
        super(StringUtils.formatMessage("Upload push ids 3 times all fail, JPushID={0}, " +
                "GeTuiID={1}, Error={2}", jpushId, getuiId, error).toString());
    }
}
