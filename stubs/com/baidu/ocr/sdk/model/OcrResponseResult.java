// Stand-in for Baidu OCR's OcrResponseResult (not served): the service's JSON answer.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public void setJsonRes(String jsonRes) { this.jsonRes = jsonRes; }
    public String getJsonRes() { return jsonRes; }
}
