// Stand-in for Baidu OCR's IDCardParams (not served): image, side ("front"/"back") and options.
package com.baidu.ocr.sdk.model;

public class IDCardParams extends OcrRequestParams {
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setIdCardSide(String idCardSide) { this.idCardSide = idCardSide; }
    public String getIdCardSide() { return idCardSide; }
    public void setDetectDirection(boolean detectDirection) { this.detectDirection = detectDirection; }
    public boolean isDetectDirection() { return detectDirection; }
    public void setImageQuality(int imageQuality) { this.imageQuality = imageQuality; }
    public int getImageQuality() { return imageQuality; }
}
