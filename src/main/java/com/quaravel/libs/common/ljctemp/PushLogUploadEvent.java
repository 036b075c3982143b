/*
 * A serializable wrapper that carries one PushLogInfo, fixed at construction and possibly null.
 */
package com.quaravel.libs.common.ljctemp;

import java.io.Serializable;

public class PushLogUploadEvent implements Serializable {
    private static final long serialVersionUID = 4346925905246714956L;

    private final PushLogInfo logInfo;

    public PushLogUploadEvent(PushLogInfo info) {
        logInfo = info;
    }

    public PushLogInfo getLogInfo() {
        return logInfo;
    }

}
