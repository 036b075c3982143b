/*
 * Keeps one merchant application draft in a LiveData and serves the screens that fill it in. The
 * constructor restores the draft from the key-value store under a key built from the logged-in
 * user and the merchant type. If nothing is stored, it builds a fresh draft from session values.
 * It then overlays fields from the stored employee record, and saveDraft writes the draft back
 * under the same key. Photo getters and setters translate between ordered lists of file ids and
 * named draft fields, and the matching state methods return 100 when no required id is set, 102
 * when all are set and 101 in between. Network methods subscribe Rx streams through addDisposable
 * and report only through the nested callback interfaces.
 */
package com.rensarix.lanzhi.submit.business.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quaravel.lib_bean.bean.CityInfo;
import com.quaravel.lib_bean.bean.GetCityListInfo;
import com.quaravel.lib_bean.bean.IndustryArrayInfo;
import com.quaravel.lib_bean.bean.LocationBean;
import com.quaravel.lib_bean.bean.MarketingAccountInfo;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.submit.SubmitLocationDistrictInfo;
import com.quaravel.libs.common.api.finance.FinanceRepository;
import com.quaravel.libs.common.api.bank.BankRepository;
import com.quaravel.libs.common.api.resource.ResourceRepository;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.CommonListResult;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.AmountFormatter;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.ListUtils;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.bean.AxqRegisterBean;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.business_common.helper.FileIdMapCache;
import com.rensarix.lanzhi.submit.business.base.BaseViewModel2;
import com.rensarix.lanzhi.submit.business.bean.AgeBean;

import java.util.ArrayList;
import java.util.List;

public class SubmitViewModel extends BaseViewModel2  {

    /** 提交信息 */
    public final MutableLiveData<SubmitInfo> submitInfoLiveData = new MutableLiveData<>();

    public boolean submitted = false;
    /**
     * Built as userId + "_submitType_" + merchantType; for example, userId "u1" and type "2" give
     * "u1_submitType_2". It stays null when no user was logged in at construction, and both
     * saveDraft and resetAgreements write under it.
     */
    public String cacheKey;


    /**
     * Passes an empty merchant type, so the draft key ends in "_submitType_" and is separate from
     * the key of any typed variant.
     */
    public SubmitViewModel(Application application) {
        this(application, "");
    }

    public SubmitViewModel(Application application, String merchantType) {
        super(application);
        // Without a logged-in user, neither the store nor the employee record is read, and an
        // empty SubmitInfo is published instead.
        LoginUserInfo userInfo = UserRoomStore.getInstance().getLoginUser();
        if (userInfo != null) {
            cacheKey = userInfo.userId + "_submitType_" + merchantType;
            SubmitInfo submitInfo = GsonUtils.fromJson(KvStore.getDefaultStore().decodeString(cacheKey), SubmitInfo.class);
            // When GsonUtils yields no draft, a new one is seeded from the session ids, the given
            // merchant type and the default certificate and licence types. A restored draft keeps
            // its stored values for all of these.
            if (submitInfo == null) {
                submitInfo = new SubmitInfo();
                submitInfo.baseInfo.shopId = UserSession.getDpid();
                submitInfo.baseInfo.userId = UserSession.getUserId();
                submitInfo.baseInfo.walletId = UserSession.getPjid();
                submitInfo.baseInfo.merchantType = merchantType;
                submitInfo.certInfo.lawyerCertType = TypeBean.ID_CARD.getValue();
                submitInfo.licenseInfo.businessLicenseType = TypeBean.BUSINESS_CERTIFICATE.getValue();
            }
            // This runs for restored drafts too, so authType is "A" right after construction and
            // isElectronicAuth returns false until something else sets it.
            submitInfo.otherInfo.authType = "A";
            EmployeeInfo employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(UserRoomStore.getInstance().getLoginUser().userId);
            // Employee values are applied after restoring, so they overwrite any organisation and
            // operator fields that were saved in the draft.
            if (employeeInfo != null) {
                submitInfo.baseInfo.parentOrgPath = employeeInfo.sjjgqlj;
                submitInfo.jsjgdm = employeeInfo.jsjgdm;
                submitInfo.baseInfo.organization = employeeInfo.jgh;
                submitInfo.baseInfo.organizationName = employeeInfo.jgmc;
                submitInfo.gnqdm = employeeInfo.gnqdm;
                // This branch reads the first agreement entry without a size check, so an employee
                // for whom isAxq is true needs a non-empty xyList.
                if (employeeInfo.isAxq()) {
                    submitInfo.otherInfo.easySignFlag = "1";
                    submitInfo.dzxybbh = employeeInfo.xyList.get(0).dzxybbh;
                } else {
                    submitInfo.otherInfo.easySignFlag = "0";
                }
                submitInfo.otherInfo.operateOrgCode = employeeInfo.ywjgdm;
                submitInfo.otherInfo.operationStaffId = employeeInfo.ywryid;
                submitInfo.otherInfo.otherOperationStaffId = employeeInfo.wbywryid;
                // When bjkzcs is absent, acqOrgCode keeps whatever the restored or new draft held.
                if(employeeInfo.bjkzcs!=null){
                    submitInfo.otherInfo.acqOrgCode = employeeInfo.bjkzcs.sdjgbm;
                }
            }
            submitInfoLiveData.setValue(submitInfo);
        } else {
            SubmitInfo submitInfo = new SubmitInfo();
            submitInfoLiveData.setValue(submitInfo);
        }
    }


    /**
     * Serialises whatever the LiveData holds at call time. Because the setters edit that object in
     * place, no refresh of the LiveData is needed before saving.
     */
    public void saveDraft() {
        KvStore.getDefaultStore().encode(cacheKey, GsonUtils.toJson(submitInfoLiveData.getValue()));
    }

    /**
     * Writes an empty string over the stored draft rather than removing the key. It also clears
     * the agreed flag on every agreement of the current employee and saves that record back. The
     * in-memory draft in submitInfoLiveData is left unchanged.
     */
    public void resetAgreements() {
        KvStore.getDefaultStore().encode(cacheKey, "");
        LoginUserInfo userInfo = UserRoomStore.getInstance().getLoginUser();
        EmployeeInfo employeeInfo = userInfo == null ? null : UserRoomStore.getInstance().getEmployeeInfo(userInfo.userId);
        if (employeeInfo != null && !ListUtils.isEmpty(employeeInfo.xyList)) {
            for (EmployeeInfo.SubmitAgreementBean bean : employeeInfo.xyList) {
                bean.agreed = false;
            }
            UserRoomStore.getInstance().saveEmployeeInfo(employeeInfo);
        }
    }

    /**
     * Both mode checks call equals on the constant, so a null field simply counts as not matching.
     */
    public boolean isAuthMode11() {
        return "11".equals(submitInfoLiveData.getValue().otherInfo.authmode);
    }

    public boolean isElectronicAuth() {
        return "E".equals(submitInfoLiveData.getValue().otherInfo.authType);
    }


    /**
     * A null selection leaves all five category fields unchanged. Otherwise the three category
     * names, the business code and the business type are copied together as one set.
     */
    public void setCategory(PayCodeApplyBean.Text text) {
        if (text != null) {
            submitInfoLiveData.getValue().firstCategoryName = text.firstCategoryName;
            submitInfoLiveData.getValue().secondCategoryName = text.secondCategoryName;
            submitInfoLiveData.getValue().thirdCategoryName = text.thirdCategoryName;
            submitInfoLiveData.getValue().merchantInfo.classification = text.businessCode;
            submitInfoLiveData.getValue().merchantInfo.classificationName = text.businessType;
        }
    }

    public void setLocation(LocationBean location) {
        if (location != null) {
            submitInfoLiveData.getValue().merchantInfo.cityName = location.city;
            submitInfoLiveData.getValue().merchantInfo.cityid = location.cityCode;
            submitInfoLiveData.getValue().merchantInfo.provinceName = location.province;
            submitInfoLiveData.getValue().merchantInfo.areaName = location.district;
            submitInfoLiveData.getValue().merchantInfo.street = location.street;
            submitInfoLiveData.getValue().merchantInfo.streetNumber = location.streetNumber;
            // Coordinates are stored as text through string concatenation, so 30.5 becomes "30.5";
            // getLocation parses them back into numbers.
            submitInfoLiveData.getValue().merchantInfo.latitude = location.latitude + "";
            submitInfoLiveData.getValue().merchantInfo.longitude = location.longitude + "";
            // The address is plain concatenation with no separators. For example, province "P",
            // city "C", district "D", street "S" and number "9" give "PCDS9", and any null part is
            // appended as the text "null".
            submitInfoLiveData.getValue().merchantInfo.businessAddress = location.province + location.city + location.district + location.street + location.streetNumber;
            // The coordinate type is set only on this branch; otherwise zblx keeps its earlier
            // value.
            if (UserSession.getPayCodeStateInfo().xtyxcs.useAMap()) {
                submitInfoLiveData.getValue().setZblx("gcj02");
            }
        }
    }

    /**
     * Always returns a LocationBean, never null. Fields are copied back and the country name
     * filled in only when both latitude and longitude text are non-empty; otherwise the bean is
     * left blank.
     */
    public LocationBean getLocation() {
        LocationBean location = new LocationBean();
        if(!TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.latitude)&&!TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.longitude)){
            location.countryName = "中国";
            location.city = submitInfoLiveData.getValue().merchantInfo.cityName;
            location.cityCode = submitInfoLiveData.getValue().merchantInfo.cityid;
            location.province = submitInfoLiveData.getValue().merchantInfo.provinceName;
            location.district = submitInfoLiveData.getValue().merchantInfo.areaName;
            location.street = submitInfoLiveData.getValue().merchantInfo.street;
            location.streetNumber = submitInfoLiveData.getValue().merchantInfo.streetNumber;
            location.latitude = AmountFormatter.parseDoubleSafe(submitInfoLiveData.getValue().merchantInfo.latitude);
            location.longitude = AmountFormatter.parseDoubleSafe(submitInfoLiveData.getValue().merchantInfo.longitude);
            location.address = submitInfoLiveData.getValue().merchantInfo.businessAddress;
        }
        return location;
    }

    /**
     * Single-photo getters always return a one-element list. That element is the raw field, so it
     * may be null or empty.
     */
    public ArrayList<String> getLawyerExpandPhotos() {
        ArrayList<String> list = new ArrayList<>();
        list.add(submitInfoLiveData.getValue().otherInfo.lawyerExpandPhotoId);
        return list;
    }

    public void setLawyerExpandPhotos(List<String> list) {
        // Rejects null, empty and multi-element lists, so a list of two ids leaves the field
        // untouched.
        if (ListUtils.isEmpty(list) || list.size() != 1) return;
        submitInfoLiveData.getValue().otherInfo.lawyerExpandPhotoId = list.get(0);
    }

    public ArrayList<String> getLawyerBankPhotos() {
        ArrayList<String> list = new ArrayList<>();
        list.add(submitInfoLiveData.getValue().lawyerBankPhotoId);
        return list;
    }

    public void setLawyerBankPhotos(List<String> list) {
        if (ListUtils.isEmpty(list) || list.size() != 1) return;
        submitInfoLiveData.getValue().lawyerBankPhotoId = list.get(0);
    }

    /**
     * Single-photo state methods return only 102 or 100; the partial value 101 cannot occur for
     * one photo.
     */
    public int getLawyerExpandPhotoState() {
        if (!TextUtils.isEmpty(submitInfoLiveData.getValue().otherInfo.lawyerExpandPhotoId)) {
            return 102;
        }
        return 100;
    }

    public int getLawyerBankPhotoState() {
        if (!TextUtils.isEmpty(submitInfoLiveData.getValue().lawyerBankPhotoId)) {
            return 102;
        }
        return 100;
    }


    /**
     * The three store ids come first in a fixed order. A fourth entry is added only for
     * organisation code "80001" (stall location photo) or "40001" (stall photo), and
     * setStorePhotos reads lists in this same order.
     */
    public ArrayList<String> getStorePhotos() {
        ArrayList<String> list = new ArrayList<>();
        list.add(submitInfoLiveData.getValue().merchantInfo.storeHeadPhotoId);
        list.add(submitInfoLiveData.getValue().merchantInfo.storeHallPhotoId);
        list.add(submitInfoLiveData.getValue().merchantInfo.storeCashierPhotoId);
        String sdjgbm = UserSession.getSdjgbm();
        if ("80001".equals(sdjgbm)) {
            list.add(submitInfoLiveData.getValue().merchantInfo.stallLocationPhotoId);
        } else if ("40001".equals(sdjgbm)) {
            list.add(submitInfoLiveData.getValue().merchantInfo.stallPhotoId);
        }
        return list;
    }

    public void setStorePhotos(List<String> list) {
        // Needs at least three ids, which map by index 0 to 2 onto head, hall and cashier. Index 3
        // is read only under the same organisation codes that getStorePhotos uses.
        if (ListUtils.isEmpty(list) || list.size() < 3) return;
        submitInfoLiveData.getValue().merchantInfo.storeHeadPhotoId = list.get(0);
        submitInfoLiveData.getValue().merchantInfo.storeHallPhotoId = list.get(1);
        submitInfoLiveData.getValue().merchantInfo.storeCashierPhotoId = list.get(2);
        String sdjgbm = UserSession.getSdjgbm();
        if ("80001".equals(sdjgbm)) {
            submitInfoLiveData.getValue().merchantInfo.stallLocationPhotoId = list.get(3);
        } else if ("40001".equals(sdjgbm)) {
            submitInfoLiveData.getValue().merchantInfo.stallPhotoId = list.get(3);
        }
    }

    /**
     * For "40001", head, hall and cashier set with no stall photo gives 101. For "80001",
     * stallState is computed, but the result depends only on the three store photos; other codes
     * behave the same way.
     */
    public int getStorePhotoState() {
        String sdjgbm = UserSession.getSdjgbm();
        // only the "40001" organisation counts the stall photo towards completeness
        boolean ignoreStall = true;
        int stallState = 100;
        if ("80001".equals(sdjgbm)) {
            ignoreStall = true;
            if (TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.stallLocationPhotoId)) {
                stallState = 100;
            } else {
                stallState = 102;
            }
        } else if ("40001".equals(sdjgbm)) {
            ignoreStall = false;
            if (TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.stallPhotoId)) {
                stallState = 100;
            } else {
                stallState = 102;
            }
        }
        // All three store photos are present: the result is 102 unless the stall photo counts and
        // is missing, which gives 101.
        if (!TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.storeHeadPhotoId)
                && !TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.storeHallPhotoId)
                && !TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.storeCashierPhotoId)) {
            if (ignoreStall) {
                return 102;
            }
            if (stallState == 102) {
                return 102;
            } else {
                return 101;
            }
        } else if (TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.storeHeadPhotoId)
                && TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.storeHallPhotoId)
                && TextUtils.isEmpty(submitInfoLiveData.getValue().merchantInfo.storeCashierPhotoId)) {
            // No store photo is present: the result is 100 unless a counted stall photo exists,
            // which makes the set partial and gives 101.
            if (ignoreStall) {
                return 100;
            }
            if (stallState == 100) {
                return 100;
            } else {
                return 101;
            }
        } else {
            // Any mix of present and missing store photos is partial, whatever the state of the
            // stall photo.
            return 101;
        }
    }

    public ArrayList<String> getBusinessLicensePhotos() {
        ArrayList<String> list = new ArrayList<>();
        list.add(submitInfoLiveData.getValue().licenseInfo.businessLicensePhotoId);
        return list;
    }

    public void setBusinessLicensePhotos(List<String> list) {
        if (ListUtils.isEmpty(list) || list.size() != 1) return;
        submitInfoLiveData.getValue().licenseInfo.businessLicensePhotoId = list.get(0);
    }

    public int getBusinessLicensePhotoState() {
        if (!TextUtils.isEmpty(submitInfoLiveData.getValue().licenseInfo.businessLicensePhotoId)) {
            return 102;
        }
        return 100;
    }

    /**
     * Certificate type "1", or an empty type, yields front and back, plus the group photo for the
     * SMALL_STALL merchant type. Any other type yields only the front. getLawyerCertPhotoState
     * treats an empty type like those other types and checks only the front.
     */
    public ArrayList<String> getLawyerCertPhotos(String merchantType) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.equals("1", submitInfoLiveData.getValue().certInfo.lawyerCertType) || TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertType)) {
            list.add(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront);
            list.add(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack);
            if (TextUtils.equals(TypeBean.SMALL_STALL.getValue(), merchantType)) {
                list.add(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdGroup);
            }
        } else {
            list.add(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront);
        }
        return list;
    }

    public ArrayList<String> getBankOpenPhotos() {
        ArrayList<String> list = new ArrayList<>();
        list.add(submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdFront);
        list.add(submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdBack);
        return list;
    }

    public ArrayList<String> getSettleAuthPhotos() {
        ArrayList<String> list = new ArrayList<>();
        list.add(submitInfoLiveData.getValue().accountInfo.settleAuthLetterPhotoId);
        list.add(submitInfoLiveData.getValue().accountInfo.settleAuthLetterJoinPhotoId);
        return list;
    }

    /**
     * Assigns by position as far as the list reaches, so a one-element list updates only the front
     * and leaves back and group as they were.
     */
    public void setLawyerCertPhotos(List<String> list) {
        if (ListUtils.isEmpty(list)) return;
        if (list.size() >= 1) {
            submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront = list.get(0);
        }
        if (list.size() >= 2) {
            submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack = list.get(1);
        }
        if (list.size() >= 3) {
            submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdGroup = list.get(2);
        }
    }

    /**
     * The tag must be non-null because equals is called on it. The third accepted tag is the full
     * string "certInfo.lawyerCertPhotoIdGroup", and any other tag is ignored.
     */
    public void setLawyerCertPhoto(String tag, String fileId) {
        if (tag.equals("front")) {
            submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront = fileId;
        } else if (tag.equals("back")) {
            submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack = fileId;
        } else if (tag.equals("certInfo.lawyerCertPhotoIdGroup")) {
            submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdGroup = fileId;
        }
    }

    public void setOpenBankCertPhotos(List<String> list) {
        if (ListUtils.isEmpty(list)) return;
        if (list.size() >= 1) {
            submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdFront = list.get(0);
        }
        if (list.size() >= 2) {
            submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdBack = list.get(1);
        }
    }

    /**
     * Uses TextUtils.equals, so a null tag is ignored here instead of failing.
     */
    public void setOpenBankCertPhoto(String tag, String fileId) {
        if (TextUtils.equals(tag, "front")) {
            submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdFront = fileId;
        } else if (TextUtils.equals(tag, "back")) {
            submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdBack = fileId;
        }
    }

    public void setSettleAuthPhotos(List<String> list) {
        if (ListUtils.isEmpty(list)) return;
        if (list.size() >= 1) {
            submitInfoLiveData.getValue().accountInfo.settleAuthLetterPhotoId = list.get(0);
        }
        if (list.size() >= 2) {
            submitInfoLiveData.getValue().accountInfo.settleAuthLetterJoinPhotoId = list.get(1);
        }
    }

    /**
     * Type "1" requires front and back, plus group for SMALL_STALL, and reports 101 for a partial
     * set. Any other type looks only at the front and returns 100 or 102.
     */
    public int getLawyerCertPhotoState(String merchantType) {
        if (TextUtils.equals("1", submitInfoLiveData.getValue().certInfo.lawyerCertType)) {
            if (TextUtils.equals(TypeBean.SMALL_STALL.getValue(), merchantType)) {
                if (!TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront)
                        && !TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack)
                        && !TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdGroup)) {
                    return 102;
                } else if (TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront)
                        && TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack)
                        && TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdGroup)) {
                    return 100;
                } else {
                    return 101;
                }
            } else {
                if (!TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront)
                        && !TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack)) {
                    return 102;
                } else if (TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront)
                        && TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack)) {
                    return 100;
                } else {
                    return 101;
                }
            }
        } else {
            if (!TextUtils.isEmpty(submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront)) {
                return 102;
            }
            return 100;
        }
    }

    /**
     * Sets empty strings rather than null; the state methods treat both as missing because they
     * use TextUtils.isEmpty.
     */
    public void clearLawyerCertPhotos() {
        submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront = "";
        submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack = "";
        submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdGroup = "";
    }

    /**
     * Settlement account type "G" uses the opening licence account photo in place of the bank card
     * front.
     */
    public ArrayList<String> getBankCardPhotos() {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.equals("G", submitInfoLiveData.getValue().accountInfo.settleAccountType)) {
            list.add(submitInfoLiveData.getValue().accountInfo.openingLicenseAccountPhotoId);
        } else {
            list.add(submitInfoLiveData.getValue().accountInfo.bankCardPhotoIdFront);
        }
        return list;
    }

    /**
     * Keeps only one of the two ids: storing one clears the other, so after a change of settlement
     * type only the newly uploaded photo remains. A rejected list leaves both fields untouched.
     */
    public void setBankCardPhotos(List<String> list) {
        if (TextUtils.equals("G", submitInfoLiveData.getValue().accountInfo.settleAccountType)) {
            if (ListUtils.isEmpty(list) || list.size() != 1) return;
            submitInfoLiveData.getValue().accountInfo.bankCardPhotoIdFront = "";
            submitInfoLiveData.getValue().accountInfo.openingLicenseAccountPhotoId = list.get(0);
        } else {
            if (ListUtils.isEmpty(list) || list.size() != 1) return;
            submitInfoLiveData.getValue().accountInfo.bankCardPhotoIdFront = list.get(0);
            submitInfoLiveData.getValue().accountInfo.openingLicenseAccountPhotoId = "";
        }
    }

    /**
     * Checks the same field that settleAccountType selects in getBankCardPhotos and ignores the
     * other one.
     */
    public int getBankCardPhotoState() {
        if (TextUtils.equals("G", submitInfoLiveData.getValue().accountInfo.settleAccountType)) {
            if (!TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.openingLicenseAccountPhotoId)) {
                return 102;
            }
            return 100;
        } else {
            if (!TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.bankCardPhotoIdFront)) {
                return 102;
            }
            return 100;
        }
    }

    public ArrayList<String> getCorporateOpeningLicensePhotos() {
        ArrayList<String> list = new ArrayList<>();
        list.add(submitInfoLiveData.getValue().accountInfo.corporateOpeningLicensePhotoId);
        return list;
    }

    public int getCorporateOpeningLicensePhotoState() {
        if (!TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.corporateOpeningLicensePhotoId)) {
            return 102;
        }
        return 100;
    }

    /**
     * Accepts a list of any length and takes only its first id, whereas the single-photo setters
     * need exactly one.
     */
    public void setCorporateOpeningLicensePhotos(List<String> list) {
        if (ListUtils.isEmpty(list)) return;
        submitInfoLiveData.getValue().accountInfo.corporateOpeningLicensePhotoId = list.get(0);
    }

    /**
     * Two-photo states: both ids set gives 102, neither set gives 100, and exactly one set gives
     * 101.
     */
    public int getOpenBankCertPhotoState() {
        if (!TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdFront) && !TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdBack)) {
            return 102;
        } else if (TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdFront) && TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdBack)) {
            return 100;
        } else {
            return 101;
        }
    }

    public int getSettleAuthPhotoState() {
        if (!TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.settleAuthLetterPhotoId) && !TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.settleAuthLetterJoinPhotoId)) {
            return 102;
        } else if (TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.settleAuthLetterPhotoId) && TextUtils.isEmpty(submitInfoLiveData.getValue().accountInfo.settleAuthLetterJoinPhotoId)) {
            return 100;
        } else {
            return 101;
        }
    }

    public void clearBankCardPhotos() {
        submitInfoLiveData.getValue().accountInfo.bankCardPhotoIdFront = "";
        submitInfoLiveData.getValue().accountInfo.openingLicenseAccountPhotoId = "";
    }

    /**
     * True if the draft reports quick auth itself, or if authType is "E" and authmode is "11" at
     * the same time.
     */
    public boolean isQuickAuthAvailable() {
        return submitInfoLiveData.getValue().hasQuickAuth() || (isElectronicAuth() && isAuthMode11());
    }

    /**
     * Reports only through the callback. On success, it resets the agreement and signature fields
     * of the passed draft and then saves the LiveData draft.
     */
    public void submit(SubmitInfo submitInfo, SubmitCallback callback) {
        addDisposable(SubmitNetwork.INSTANCE.applyMerchant(submitInfo)
                .doOnSubscribe(subscription -> callback.onStart())
                .doFinally(callback::onFinish)
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo bean) {
                        // saveDraft writes the LiveData value, not this argument, so the reset
                        // fields reach the stored draft only when the caller passed that same
                        // object.
                        if (submitInfo != null) {
                            submitInfo.isAgree = false;
                            submitInfo.otherInfo.acquiringAgreementPhotoId = null;
                            submitInfo.otherInfo.fullAcquiringAgreementPhotoId = null;
                            submitInfo.isSign = false;
                        }
                        saveDraft();
                        // FileIdMapCache is cleared only after a successful submission; a failed
                        // submission leaves it as it was.
                        FileIdMapCache.INSTANCE.clear();
                        // onFinish runs here before onSuccess and runs again from doFinally, so
                        // implementations must tolerate repeated calls.
                        callback.onFinish();
                        callback.onSuccess();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable error) {
                        callback.onFinish();
                        return true;
                    }
                }));
    }

    public void loadMarketingAccount(MarketingCallback callback) {
        addDisposable(SubmitNetwork.INSTANCE.queryMarketingAccount()
                .subscribe(new ResponseConsumer<MarketingAccountInfo>() {
                    @Override
                    protected void onSuccess(MarketingAccountInfo marketingAccount) {
                        // The pattern "/n" contains no regex metacharacters, so each literal "/n"
                        // becomes a newline; "a/nb" becomes "a" and "b" on two lines. Null or
                        // empty text is passed on unchanged.
                        if (!TextUtils.isEmpty(marketingAccount.yxzhsm)) {
                            marketingAccount.yxzhsm = marketingAccount.yxzhsm.replaceAll("/n", "\n");
                        }
                        callback.onSuccess(marketingAccount);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable error) {
                        callback.onError();
                        return true;
                    }
                }));
    }

    /**
     * The code is chosen in order of precedence: straightly gives "F", then isOpenAccount gives
     * "D", then an electronic authType gives "E", and otherwise "A". For example, straightly false
     * with isOpenAccount true gives "D" even when authType is "E".
     */
    public void registerAxq(SubmitInfo submitInfo, boolean isOpenAccount, boolean straightly, RegisterCallback callback) {
        String tysmjg = "A";
        if (straightly) {
            tysmjg = "F";
        } else if (isOpenAccount) {
            tysmjg = "D";
        } else if (isElectronicAuth()) {
            tysmjg = "E";
        }
        // The cast gives the null argument a type, which selects the requestAxqRegister overload
        // that takes an OverviewStoreBean.
        addDisposable(CommonNetwork.requestAxqRegister(tysmjg, submitInfo, (OverviewStoreBean) null)
                .subscribe(new ResponseConsumer<AxqRegisterBean>() {
                    @Override
                    protected void onSuccess(AxqRegisterBean data) {
                        // A response can arrive normally and still report failure; in that case
                        // the reason from getSbyy is passed to onFailure.
                        if (data.isSuccess()) {
                            callback.onSuccess(data.getAxquid());
                        } else {
                            callback.onFailure(data.getSbyy());
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable error) {
                        // A ClientException passes the server message on, and any other error
                        // passes an empty string. The default ErrorConsumer handling still runs
                        // afterwards.
                        if (error instanceof ClientException) {
                            callback.onFailure(((ClientException) error).resp.message);
                        } else {
                            callback.onFailure("");
                        }
                        return super.shouldHandle(error);
                    }
                }));        
    }

    /**
     * Composes RxSchedulers.ioToMainSingle before subscribing and reports errors the same way
     * registerAxq does.
     */
    public void fetchAgeInfo(String idNumber, AgeCallback callback) {
        addDisposable(SubmitNetwork.INSTANCE.queryAge(idNumber)
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(new ResponseConsumer<AgeBean>() {
                    @Override
                    protected void onSuccess(AgeBean age) {
                        callback.onAge(age);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable error) {
                        if (error instanceof ClientException) {
                            callback.onError(((ClientException) error).resp.message);
                        } else {
                            callback.onError("");
                        }
                        return super.shouldHandle(error);
                    }
                }));
    }

    /**
     * Any error reports false, so false does not distinguish a rejected bank account from a
     * request that failed.
     */
    public void verifyMerchant(String bankAccount, BooleanCallback callback) {
        addDisposable(CommonNetwork.checkBankCard(bankAccount)
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo resp) {
                        callback.result(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable error) {
                        callback.result(false);
                        return true;
                    }
                })
        );
    }

    /**
     * Sends the fixed arguments "00000" and "02" along with the two category codes. A null or
     * empty result counts as no match; otherwise only the first entry's isMatch is used.
     */
    public void checkIndustryMatch(String firstcode, String secondcode, IndustryCallback callback) {
        addDisposable(ResourceRepository.getIndustryCategory("00000", "02", firstcode, secondcode)
                .compose(RxSchedulers.ioToMain())
                .doOnSubscribe(subscription -> callback.onStart()).doFinally(() -> callback.onFinish())
                .subscribe(new ResponseConsumer<IndustryArrayInfo>() {

                    @Override
                    protected void onSuccess(IndustryArrayInfo bean) {
                        // onFinish also fires from doFinally, so it is delivered more than once
                        // per request.
                        callback.onFinish();
                        if (bean == null || bean.isEmpty()) {
                            callback.onResult(false);
                        } else {
                            callback.onResult(bean.get(0).isMatch());
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable error) {
                        // No onResult is delivered on error, so callers see only onStart and
                        // onFinish in that case.
                        callback.onFinish();
                        return super.shouldHandle(error);
                    }
                }));

    }

    /**
     * Null until loadCityList succeeds. It is written from the subscriber without any
     * notification, so readers must tolerate null or an earlier list.
     */
    public List<CityInfo> cityList;

    /**
     * Failures go to ignoreError, which leaves cityList as it was.
     */
    public void loadCityList() {
        addDisposable(FinanceRepository.fetchCityList()
                .subscribe(new ResponseConsumer<GetCityListInfo>() {
                    @Override
                    protected void onSuccess(GetCityListInfo data) {
                        cityList = data.cityList;
                    }
                }, throwable -> ignoreError(throwable)));
    }

    /**
     * Longitude is passed before latitude. On failure, returnEmptyDistricts hands the callback
     * null rather than an empty list.
     */
    public void queryDistricts(double lng, double lat, DistrictCallback callback) {
        addDisposable(BankRepository.fetchDistricts(lng, lat)
                .subscribe(new ResponseConsumer<CommonListResult<SubmitLocationDistrictInfo>>() {
                    @Override
                    protected void onSuccess(CommonListResult<SubmitLocationDistrictInfo> bean) {
                        callback.result(bean.dataList);
                    }
                }, throwable -> returnEmptyDistricts(callback, throwable)));
    }

    public boolean isAllowed() {
        return true;
    }

    /**
     * onStart fires on subscription. onSuccess fires only after the draft has been saved, and
     * onFinish can fire more than once per call.
     */
    public interface SubmitCallback {

        void onSuccess();

        void onStart();

        void onFinish();
    }

    public interface MarketingCallback {

        void onSuccess(MarketingAccountInfo marketing);

        void onError();
    }

    /**
     * onSuccess receives the id from getAxquid; onFailure may receive an empty string when no
     * message is available.
     */
    public interface RegisterCallback {

        void onSuccess(String axqid);

        void onFailure(String msg);
    }

    public interface AgeCallback {
        void onAge(AgeBean age);
        void onError(String msg);
    }

    /**
     * onFinish may arrive several times per request, and onResult is never called after an error.
     */
    public interface IndustryCallback {

        void onStart();

        void onResult(boolean isMatch);

        void onFinish();
    }

    /**
     * The district list is null when the request failed.
     */
    public interface DistrictCallback {
        void result(List<SubmitLocationDistrictInfo> districts);
    }

    public interface BooleanCallback {
        void result(boolean result);
    }

    /**
     * The body is empty, so the error is dropped without any effect.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Delivers null to the callback and does not use the throwable.
     */
    private static void returnEmptyDistricts(DistrictCallback callback, Throwable throwable) throws Exception {
        callback.result(null);
    }
}
