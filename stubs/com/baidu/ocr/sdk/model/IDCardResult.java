// Stand-in for Baidu OCR's IDCardResult (not served): the fields the app reads.
package com.baidu.ocr.sdk.model;

public class IDCardResult extends OcrResponseResult {
    private Word name;
    private Word idNumber;
    private Word signDate;
    private Word expiryDate;

    public IDCardResult(Word name, Word idNumber, Word signDate, Word expiryDate) {
        this.name = name;
        this.idNumber = idNumber;
        this.signDate = signDate;
        this.expiryDate = expiryDate;
    }

    public Word getName() { return name; }
    public Word getIdNumber() { return idNumber; }
    public Word getSignDate() { return signDate; }
    public Word getExpiryDate() { return expiryDate; }
}
