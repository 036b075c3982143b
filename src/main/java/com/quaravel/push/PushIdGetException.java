/*
 * Exception whose message reports that three attempts to get push IDs failed, carrying both IDs as
 * they stood then.
 */
package com.quaravel.push;

import com.quaravel.libs.common.exception.BaseException;
import com.quaravel.libs.common.utils.StringUtils;

public class PushIdGetException extends BaseException {

    private static final long serialVersionUID = -5101495701814780955L;

    /**
     * Either ID may be empty or null here, since the exception is raised when at least one is
     * still missing.
     */
    public PushIdGetException(String jpushId, String getuiId) {
        super(StringUtils.formatMessage("Get push ids 3 times all fail, JPushID={0}, " +
                "GeTuiID={1}", jpushId, getuiId).toString());
    }
}
