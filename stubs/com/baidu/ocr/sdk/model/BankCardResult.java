// Stand-in for Baidu OCR's BankCardResult (not served): the fields the app reads and writes.
package com.baidu.ocr.sdk.model;

public class BankCardResult extends OcrResponseResult {
    private String bankName;
    private String bankCardNumber;

    public BankCardResult(String bankName, String bankCardNumber) {
        this.bankName = bankName;
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankName() { return bankName; }
    public String getBankCardNumber() { return bankCardNumber; }
    public void setBankCardNumber(String bankCardNumber) { this.bankCardNumber = bankCardNumber; }
}
