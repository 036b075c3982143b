// Stand-in for Baidu OCR's OCRError (not served).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** The recognition service could not be reached. */
    public static final int SERVICE_UNAVAILABLE = 283504;
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
