// Stand-in for Baidu OCR's BankCardParams (not served).
package com.baidu.ocr.sdk.model;

public class BankCardParams extends OcrRequestParams {
}
