/*
 * Mutable request body gathered before submitting a bank-card change. It carries account-holder
 * fields, photo file ids and authorization fields for both personal and corporate accounts. The
 * constructor presets yhkly, and setBankCardFileId also fills bankcardA, so the order of setter
 * calls decides the final photo fields. Every other setter only stores its argument.
 */
package com.quaravel.lib_bean.bean.mine;

import java.io.Serializable;

/**
 * 提交修改银行卡信息请求实体
 */
public class ChangeBankCardReqInfo implements Serializable {

    /**
     * Changing this id breaks deserialization of requests that were serialized with the old value.
     */
    private static final long serialVersionUID = -3044776711223750235L;

    /**
     * Apart from yhkly, every field starts as null and is sent as null unless its setter is
     * called.
     */
    private String khh;
    private String yhkh;
    private String certificationFile;//新交行证件照正面
    private String khzj;
    private String khzjh;
    private String khmc;
    private String khsjh;
    private String khlhh;
    private String khzhm;
    private String bankCardFileId; //银行卡证件照
    private String bankcardA; //银行卡A面
    private String axqjh;
    private String yhkly;
    private String authAccountType;//授权类型 1跟账户 2跟终端
    private String authMerchantId;//商户编号
    private String authCashierId;//收银台id
    private String authType;//授权类型
    private String settleAuthLetterJoinPhotoId;
    private String settleAuthLetterPhotoId;
    private String bankAccountType; //账户类型
    private String corporateOpeningLicensePhotoId;//对公开户证件照ID
    private String corporateOpenBank;//对公账户开户行名称
    private String corporateAccount;
    private String corporateAccountNo;//对公账户开户账号
    private String corporateOpenBankCode;

    /**
     * Presets yhkly to "0", so a request built without calling setYhkly still carries that value.
     */
    public ChangeBankCardReqInfo() {
        yhkly = "0";
    }

    public String getCorporateOpenBankCode() {
        return corporateOpenBankCode;
    }

    public void setCorporateOpenBankCode(String corporateOpenBankCode) {
        this.corporateOpenBankCode = corporateOpenBankCode;
    }

    /**
     * Writes only bankcardA. A later setBankCardFileId call overwrites it, so the call order
     * matters.
     */
    public void setBankcardA(String bankcardA) {
        this.bankcardA = bankcardA;
    }

    public String getCorporateAccountNo() {
        return corporateAccountNo;
    }

    public void setCorporateAccountNo(String corporateAccountNo) {
        this.corporateAccountNo = corporateAccountNo;
    }

    public String getCorporateAccount() {
        return corporateAccount;
    }

    public void setCorporateAccount(String corporateAccount) {
        this.corporateAccount = corporateAccount;
    }

    public String getCorporateOpenBank() {
        return corporateOpenBank;
    }

    public void setCorporateOpenBank(String corporateOpenBank) {
        this.corporateOpenBank = corporateOpenBank;
    }

    public String getCorporateOpeningLicensePhotoId() {
        return corporateOpeningLicensePhotoId;
    }

    public void setCorporateOpeningLicensePhotoId(String corporateOpeningLicensePhotoId) {
        this.corporateOpeningLicensePhotoId = corporateOpeningLicensePhotoId;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getKhh() {
        return khh;
    }

    public void setKhh(String khh) {
        this.khh = khh;
    }

    public String getYhkh() {
        return yhkh;
    }

    public void setYhkh(String yhkh) {
        this.yhkh = yhkh;
    }

    public String getCertificationFile() {
        return certificationFile;
    }

    public void setCertificationFile(String certificationFile) {
        this.certificationFile = certificationFile;
    }

    public String getKhzj() {
        return khzj;
    }

    public void setKhzj(String khzj) {
        this.khzj = khzj;
    }

    public String getKhzjh() {
        return khzjh;
    }

    public void setKhzjh(String khzjh) {
        this.khzjh = khzjh;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public String getKhsjh() {
        return khsjh;
    }

    public void setKhsjh(String khsjh) {
        this.khsjh = khsjh;
    }

    public String getKhlhh() {
        return khlhh;
    }

    public void setKhlhh(String khlhh) {
        this.khlhh = khlhh;
    }

    public String getKhzhm() {
        return khzhm;
    }

    public void setKhzhm(String khzhm) {
        this.khzhm = khzhm;
    }


    public String getBankCardFileId() {
        return bankCardFileId;
    }

    /**
     * Copies the same id into bankcardA, which keeps the two photo fields equal by default.
     * Example: calling setBankcardA("A1") and then setBankCardFileId("F2") leaves both fields at
     * "F2". The reverse order leaves bankCardFileId at "F2" and bankcardA at "A1".
     */
    public void setBankCardFileId(String bankCardFileId) {
        this.bankCardFileId = bankCardFileId;
        this.bankcardA=bankCardFileId;
    }

    /**
     * There is no separate source for bankcardA: it holds whichever of setBankcardA or
     * setBankCardFileId ran last.
     */
    public String getBankcardA() {
        return bankcardA;
    }

    public String getAxqjh() {
        return axqjh;
    }

    public void setAxqjh(String axqjh) {
        this.axqjh = axqjh;
    }

    public String getYhkly() {
        return yhkly;
    }

    /**
     * Replaces the "0" preset from the constructor. Passing null clears it.
     */
    public void setYhkly(String yhkly) {
        this.yhkly = yhkly;
    }

    public String getAuthAccountType() {
        return authAccountType;
    }

    /**
     * The field note lists 1 and 2 as the expected codes, but any string is accepted unchanged.
     */
    public void setAuthAccountType(String authAccountType) {
        this.authAccountType = authAccountType;
    }

    public String getSettleAuthLetterPhotoId() {
        return settleAuthLetterPhotoId;
    }

    public void setSettleAuthLetterPhotoId(String settleAuthLetterPhotoId) {
        this.settleAuthLetterPhotoId = settleAuthLetterPhotoId;
    }

    public String getAuthMerchantId() {
        return authMerchantId;
    }

    public void setAuthMerchantId(String authMerchantId) {
        this.authMerchantId = authMerchantId;
    }

    public String getAuthCashierId() {
        return authCashierId;
    }

    public void setAuthCashierId(String authCashierId) {
        this.authCashierId = authCashierId;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getSettleAuthLetterJoinPhotoId() {
        return settleAuthLetterJoinPhotoId;
    }

    public void setSettleAuthLetterJoinPhotoId(String settleAuthLetterJoinPhotoId) {
        this.settleAuthLetterJoinPhotoId = settleAuthLetterJoinPhotoId;
    }

    /**
     * Static accessor for the class's serial id. It does not depend on any instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }



}
