/*
 * Holds a pay-code application form in one LiveData value, prefilled from the logged-in user's
 * stored draft and employee record, and lets screens fill it field by field and send it. The fill
 * methods read the object held by payCodeText and change it in place. The status getters check
 * which attachment fields are set and report none, some or all uploaded. The submit methods call
 * the network layer with loading hooks on a LoadingCallback, and on success store the submitted
 * text through savePayCodeApplyText; merchantLogin refreshes the stored pay-code state. City and
 * district lookups fill cityList or answer through a callback, and every subscription is
 * registered with addDisposable from the base class.
 */
package com.rensarix.lanzhi.submit.business.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quaravel.lib_bean.bean.CityInfo;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.GetCityListInfo;
import com.quaravel.lib_bean.bean.LocationBean;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.submit.SubmitLocationDistrictInfo;
import com.quaravel.libs.common.api.finance.FinanceRepository;
import com.quaravel.libs.common.api.bank.BankRepository;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.CommonListResult;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.ListUtils;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.PayCodeStateHandler;
import com.rensarix.lanzhi.submit.business.base.BaseViewModel2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class PayCodeApplyViewModel extends BaseViewModel2 {

    /**
     * The form being edited; every getter and setter below reads or changes the object it holds.
     */
    public final MutableLiveData<PayCodeApplyBean.Text> payCodeText = new MutableLiveData<>();

    /**
     * Filled by loadCityList; null until that request succeeds.
     */
    public List<CityInfo> cityList;

    /**
     * Loads the stored draft for the logged-in user and applyType, then overrides a few fields:
     * xlsbj becomes "1" when isL3() holds, sqsyzt becomes "0" only when applyType is "1", and
     * frzjlx and jyzjlx are always reset to the ID_CARD and BUSINESS_CERTIFICATE values. With no
     * logged-in user an empty Text is used. Either way payCodeText holds a value once construction
     * finishes, so the other methods call getValue() without null checks.
     */
    public PayCodeApplyViewModel(Application application, String applyType) {
        super(application);
        LoginUserInfo info = UserRoomStore.getInstance().getLoginUser();
        if (info != null) {
            PayCodeApplyBean.Text text = UserRoomStore.getInstance().getPayCodeApplyText(info.userId, applyType);
            if (UserSession.getPayCodeStateInfo().isL3()) {
                text.xlsbj = "1";
            }
            if (TextUtils.equals("1", applyType)) {
                text.sqsyzt = "0";
            }
            text.frzjlx = TypeBean.ID_CARD.getValue();
            text.jyzjlx = TypeBean.BUSINESS_CERTIFICATE.getValue();
            // Employee fields overwrite whatever the draft held for sjjgqlj, jsjgdm, serviceAgent,
            // serviceAgentName, gnqdm, protocol, dzxybbh and ywjgdm; without an employee record
            // the draft values stay.
            EmployeeInfo employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(UserRoomStore.getInstance().getLoginUser().userId);
            if (employeeInfo != null) {
                text.sjjgqlj = employeeInfo.sjjgqlj;
                text.jsjgdm = employeeInfo.jsjgdm;
                text.serviceAgent = employeeInfo.jgh;
                text.serviceAgentName = employeeInfo.jgmc;
                text.gnqdm = employeeInfo.gnqdm;
                text.protocol = employeeInfo.protocol;
                text.dzxybbh = employeeInfo.dzxybbh;
                text.ywjgdm = employeeInfo.ywjgdm;
            }
            // LiveData.setValue must run on the main thread, so the view model has to be built
            // there.
            payCodeText.setValue(text);
        } else {
            payCodeText.setValue(new PayCodeApplyBean.Text());
        }
    }

    /**
     * With an empty applyType the sqsyzt override is skipped, since it applies only to "1".
     */
    public PayCodeApplyViewModel(Application application) {
        this(application, "");
    }

    /**
     * Copies only the three category names, businessCode and businessType into the held form; a
     * null argument changes nothing. Like the other setters here it edits the held object without
     * calling setValue, so LiveData observers are not notified.
     */
    public void copyCategoryNames(PayCodeApplyBean.Text newText) {
        if (newText != null) {
            payCodeText.getValue().firstCategoryName = newText.firstCategoryName;
            payCodeText.getValue().secondCategoryName = newText.secondCategoryName;
            payCodeText.getValue().thirdCategoryName = newText.thirdCategoryName;
            payCodeText.getValue().businessCode = newText.businessCode;
            payCodeText.getValue().businessType = newText.businessType;
        }
    }

    /**
     * streetNumber goes into both streetNumber and streetNumberV2, and latitude and longitude
     * become strings by concatenation with an empty string.
     */
    public void fillLocation(LocationBean locationBean) {
        if (locationBean != null) {
            payCodeText.getValue().city = locationBean.city;
            payCodeText.getValue().cityid = locationBean.cityCode;
            payCodeText.getValue().province = locationBean.province;
            payCodeText.getValue().destrict = locationBean.district;
            payCodeText.getValue().street = locationBean.street;
            payCodeText.getValue().streetNumber = locationBean.streetNumber;
            payCodeText.getValue().streetNumberV2 = locationBean.streetNumber;
            payCodeText.getValue().wd = locationBean.latitude + "";
            payCodeText.getValue().jd = locationBean.longitude + "";
            // The five parts are joined with no separator, e.g. province P, city C, district D,
            // street S and number 8 give PCDS8; a null part is written as the text null by Java
            // string concatenation.
            payCodeText.getValue().address = locationBean.province
                    + locationBean.city
                    + locationBean.district
                    + locationBean.street
                    + locationBean.streetNumber;
        }
    }

    /**
     * Always returns a one-element list, even when mainFile is null or empty, unlike
     * getCorpFileList, which skips empty entries.
     */
    public ArrayList<String> getMainFileList() {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(payCodeText.getValue().mainFile);
        return stringList;
    }

    /**
     * Builds the same one-element list as getMainFileList.
     */
    public ArrayList<String> getMainFileListCopy() {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(payCodeText.getValue().mainFile);
        return stringList;
    }

    /**
     * Builds the same one-element list as getMainFileList.
     */
    public ArrayList<String> getMainFileListBackup() {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(payCodeText.getValue().mainFile);
        return stringList;
    }

    /**
     * Sets mainFile to the fjid of the upload result only when exactly one entry is given; an
     * empty or null list, or two or more entries, leave mainFile unchanged.
     */
    public void setMainFileFromUpload(List<FileUploadInfo> fileUploadList) {
        if (ListUtils.isEmpty(fileUploadList)) {
            return;
        }
        if (fileUploadList.size() == 0x1) {
            payCodeText.getValue().mainFile = fileUploadList.get(0).fjid;
        }
    }

    /**
     * Same single-entry rule as setMainFileFromUpload, but stores the path string itself.
     */
    public void setMainFileFromPaths(List<String> fileUploadList) {
        if (ListUtils.isEmpty(fileUploadList)) {
            return;
        }
        if (fileUploadList.size() == 0x1) {
            payCodeText.getValue().mainFile = fileUploadList.get(0);
        }
    }

    /**
     * Behaves the same as setMainFileFromPaths.
     */
    public void setMainFileFromPathsCopy(List<String> fileUploadList) {
        if (ListUtils.isEmpty(fileUploadList)) {
            return;
        }
        if (fileUploadList.size() == 0x1) {
            payCodeText.getValue().mainFile = fileUploadList.get(0);
        }
    }

    // 上传状态：0x64 未上传，0x65 部分上传，0x66 已全部上传
    public int getMainFileStatus() {
        // mainFile, dpnjz and sytz all set gives 0x66, and none set gives 0x64; any mix falls to
        // 0x65, e.g. mainFile set with dpnjz and sytz empty.
        if (!TextUtils.isEmpty(payCodeText.getValue().mainFile)
                && !TextUtils.isEmpty(payCodeText.getValue().dpnjz)
                && !TextUtils.isEmpty(payCodeText.getValue().sytz)) {
            return 0x66;
        } else if (TextUtils.isEmpty(payCodeText.getValue().mainFile)
                && TextUtils.isEmpty(payCodeText.getValue().dpnjz)
                && TextUtils.isEmpty(payCodeText.getValue().sytz)) {
            return 0x64;
        } else {
            return 0x65;
        }
    }

    /**
     * Looks at mainFile alone, so it returns only 0x66 or 0x64, never 0x65.
     */
    public int getMainFileUploadStatus() {
        if (!TextUtils.isEmpty(payCodeText.getValue().mainFile)) {
            return 0x66;
        } else {
            return 0x64;
        }
    }

    /**
     * Same two-state result as getMainFileUploadStatus, taken from businessFile.
     */
    public int getBusinessFileStatus() {
        if (!TextUtils.isEmpty(payCodeText.getValue().businessFile)) {
            return 0x66;
        } else {
            return 0x64;
        }
    }

    public int getOtherFilesStatus() {
        // Any one of the four other files being set counts as 0x66; this status never reports
        // 0x65.
        if (TextUtils.isEmpty(payCodeText.getValue().otherFile1) && TextUtils.isEmpty(payCodeText.getValue().otherFile2) && TextUtils.isEmpty(payCodeText.getValue().otherFile3) && TextUtils.isEmpty(payCodeText.getValue().otherFile4)) {
            return 0x64;
        } else {
            return 0x66;
        }
    }

    /**
     * Returns corpFileA then corpFileB, skipping empty ones, so the list has zero to two entries.
     */
    public ArrayList<String> getCorpFileList() {
        ArrayList<String> stringList = new ArrayList<>();
        if(!TextUtils.isEmpty(payCodeText.getValue().corpFileA)){
            stringList.add(payCodeText.getValue().corpFileA);
        }
        if(!TextUtils.isEmpty(payCodeText.getValue().corpFileB)){
            stringList.add(payCodeText.getValue().corpFileB);
        }
        return stringList;
    }

    public ArrayList<String> getCorpFilesByType(String businessCode) {
        ArrayList<String> stringList = new ArrayList<>();
        // A frzjlx other than "1" or empty yields corpFileA alone. Otherwise the list holds
        // corpFileA and corpFileB, plus scsfzz when businessCode matches the SMALL_STALL value.
        // Entries are added even when empty or null, so the list size follows the type rather than
        // what has been uploaded.
        if (!(TextUtils.equals("1", payCodeText.getValue().frzjlx) || TextUtils.isEmpty(payCodeText.getValue().frzjlx))) {
            stringList.add(payCodeText.getValue().corpFileA);
        } else {
            stringList.add(payCodeText.getValue().corpFileA);
            stringList.add(payCodeText.getValue().corpFileB);
            if (TextUtils.equals(TypeBean.SMALL_STALL.getValue(), businessCode)) {
                stringList.add(payCodeText.getValue().scsfzz);
            }
        }
        return stringList;
    }

    /**
     * The first path becomes corpFileA and the second corpFileB. A one-entry list leaves corpFileB
     * as it was, entries past the second are ignored, and an empty or null list changes nothing.
     */
    public void setCorpFiles(ArrayList<String> filePaths) {
        if (ListUtils.isEmpty(filePaths)) {
            return;
        }
        if (filePaths.size() >= 0x1) {
            payCodeText.getValue().corpFileA = filePaths.get(0);
        }
        if (filePaths.size() >= 0x2) {
            payCodeText.getValue().corpFileB = filePaths.get(1);
        }
    }

    /**
     * Only the first path is kept; an empty or null list leaves businessFile unchanged.
     */
    public void setBusinessFile(ArrayList<String> filePaths) {
        if (ListUtils.isEmpty(filePaths)) {
            return;
        }
        payCodeText.getValue().businessFile = filePaths.get(0);
    }

    /**
     * Always one element, which may be null or empty.
     */
    public ArrayList<String> getBusinessFileList() {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(payCodeText.getValue().businessFile);
        return stringList;
    }

    /**
     * Builds the same one-element list as getBusinessFileList.
     */
    public ArrayList<String> getBusinessFileListCopy() {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(payCodeText.getValue().businessFile);
        return stringList;
    }

    /**
     * Clears the four paths and their four id fields before filling, so an empty or null list
     * wipes every other file. Paths are stored in order, up to four: three paths fill otherFile1
     * to otherFile3 and leave otherFile4 empty, and a fifth path is dropped. The id fields stay
     * empty here.
     */
    public void setOtherFiles(ArrayList<String> filePaths) {
        payCodeText.getValue().otherFile1 = "";
        payCodeText.getValue().otherFile2 = "";
        payCodeText.getValue().otherFile3 = "";
        payCodeText.getValue().otherFile4 = "";
        payCodeText.getValue().otherFile1Id = "";
        payCodeText.getValue().otherFile2Id = "";
        payCodeText.getValue().otherFile3Id = "";
        payCodeText.getValue().otherFile4Id = "";

        if (ListUtils.isEmpty(filePaths)) {
            return;
        }
        if (filePaths.size() >= 0x1) {
            payCodeText.getValue().otherFile1 = filePaths.get(0);
        }
        if (filePaths.size() >= 0x2) {
            payCodeText.getValue().otherFile2 = filePaths.get(1);
        }
        if (filePaths.size() >= 0x3) {
            payCodeText.getValue().otherFile3 = filePaths.get(2);
        }
        if (filePaths.size() >= 0x4) {
            payCodeText.getValue().otherFile4 = filePaths.get(3);
        }
    }

    /**
     * Lists the non-empty other files in slot order, zero to four entries.
     */
    public ArrayList<String> getOtherFileList() {
        ArrayList<String> stringList = new ArrayList<>();
        if(!TextUtils.isEmpty(payCodeText.getValue().otherFile1)){
            stringList.add(payCodeText.getValue().otherFile1);
        }
        if(!TextUtils.isEmpty(payCodeText.getValue().otherFile2)){
            stringList.add(payCodeText.getValue().otherFile2);
        }
        if(!TextUtils.isEmpty(payCodeText.getValue().otherFile3)){
            stringList.add(payCodeText.getValue().otherFile3);
        }
        if(!TextUtils.isEmpty(payCodeText.getValue().otherFile4)){
            stringList.add(payCodeText.getValue().otherFile4);
        }
        return stringList;
    }

    /**
     * Builds the same list as getOtherFileList.
     */
    public ArrayList<String> getOtherFileListCopy() {
        ArrayList<String> stringList = new ArrayList<>();
        if(!TextUtils.isEmpty(payCodeText.getValue().otherFile1)){
            stringList.add(payCodeText.getValue().otherFile1);
        }
        if(!TextUtils.isEmpty(payCodeText.getValue().otherFile2)){
            stringList.add(payCodeText.getValue().otherFile2);
        }
        if(!TextUtils.isEmpty(payCodeText.getValue().otherFile3)){
            stringList.add(payCodeText.getValue().otherFile3);
        }
        if(!TextUtils.isEmpty(payCodeText.getValue().otherFile4)){
            stringList.add(payCodeText.getValue().otherFile4);
        }
        return stringList;
    }

    /**
     * When frzjlx is "1", corpFileA and corpFileB are both needed, plus scsfzz when businessCode
     * matches SMALL_STALL, and a partial set gives 0x65; e.g. A set and B empty for any other code
     * gives 0x65. Any other frzjlx, including empty, checks corpFileA alone, whereas
     * getCorpFilesByType treats an empty frzjlx like "1".
     */
    public int getCorpFileStatus(String businessCode) {
        if (TextUtils.equals("1", payCodeText.getValue().frzjlx)) {
            if (TextUtils.equals(TypeBean.SMALL_STALL.getValue(), businessCode)) {
                if (!TextUtils.isEmpty(payCodeText.getValue().corpFileA)
                        && !TextUtils.isEmpty(payCodeText.getValue().corpFileB)
                        && !TextUtils.isEmpty(payCodeText.getValue().scsfzz)) {
                    return 0x66;
                } else if (TextUtils.isEmpty(payCodeText.getValue().corpFileA)
                        && TextUtils.isEmpty(payCodeText.getValue().corpFileB)
                        && TextUtils.isEmpty(payCodeText.getValue().scsfzz)) {
                    return 0x64;
                } else {
                    return 0x65;
                }
            } else if (!TextUtils.isEmpty(payCodeText.getValue().corpFileA)
                    && !TextUtils.isEmpty(payCodeText.getValue().corpFileB)
            ) {
                return 0x66;
            } else if (TextUtils.isEmpty(payCodeText.getValue().corpFileA)
                    && TextUtils.isEmpty(payCodeText.getValue().corpFileB)
            ) {
                return 0x64;
            } else {
                return 0x65;
            }
        } else {
            if (!TextUtils.isEmpty(payCodeText.getValue().corpFileA)) {
                return 0x66;
            } else {
                return 0x64;
            }
        }
    }

    /**
     * 校验门店支行支持情况
     */
    public void judgeStoreBranch(String jsyx, String khhkhmc, String merchantNo, LoadingCallback callback) {
        // showLoading runs on subscribe. hideLoading runs on success, in the error consumer and
        // again in doFinally, so a callback sees it more than once per request and must tolerate
        // repeats. onSuccess is called only from the success path.
        addDisposable(SubmitNetwork.INSTANCE.judgeStoreBranch(jsyx, khhkhmc, merchantNo)
                .doOnSubscribe(disposable -> onJudgeSubscribe(callback, disposable))
                .doFinally(() -> onJudgeFinally(callback))
                .subscribe(new ResponseConsumer<NullInfo>() {
                       @Override
                       protected void onSuccess(NullInfo nullInfo) {
                           callback.hideLoading();
                           callback.onSuccess();
                       }
                   },
                        new ErrorConsumer() {
                            // Hides the loading and returns true without consulting super, unlike
                            // merchantLogin, which defers to the base ErrorConsumer.
                            @Override
                            public boolean shouldHandle(Throwable e) {
                                callback.hideLoading();
                                return true;
                            }
                        }));
    }

    private static void onJudgeSubscribe(LoadingCallback callback, Disposable it) throws Exception {
        callback.showLoading();
    }

    private static void onJudgeFinally(LoadingCallback callback) throws Exception {
        callback.hideLoading();
    }

    /**
     * 申请支行商户
     *
     * @param text 申请信息
     */
    public void applyStoreBranch(PayCodeApplyBean.Text text, LoadingCallback callback) {
        // Sends the text passed in, which need not be the one held in payCodeText, with the same
        // loading sequence as judgeStoreBranch.
        addDisposable(SubmitNetwork.INSTANCE.applyStoreBranch(text)
                .doOnSubscribe(disposable -> onStoreBranchSubscribe(callback, disposable))
                .doFinally(() -> onStoreBranchFinally(callback))
                .subscribe(new ResponseConsumer<NullInfo>() {
                       @Override
                       protected void onSuccess(NullInfo nullInfo) {
                           // The passed text is stored only after a successful response, so a
                           // failed request leaves the stored draft as it was.
                           UserRoomStore.getInstance().savePayCodeApplyText(text);
                           callback.hideLoading();
                           callback.onSuccess();
                       }
                   },
                        new ErrorConsumer() {
                            @Override
                            public boolean shouldHandle(Throwable e) {
                                callback.hideLoading();
                                return true;
                            }
                        }));
    }

    private static void onStoreBranchSubscribe(LoadingCallback callback, Disposable it) throws Exception {
        callback.showLoading();
    }

    private static void onStoreBranchFinally(LoadingCallback callback) throws Exception {
        callback.hideLoading();
    }

    /**
     * 申请收款码
     *
     * @param text 申请信息
     */
    public void applyPayCode(PayCodeApplyBean.Text text, LoadingCallback callback) {
        // Same flow as applyStoreBranch, sent through SubmitNetwork.applyPayCode.
        addDisposable(SubmitNetwork.INSTANCE.applyPayCode(text)
                .doOnSubscribe(disposable -> onPayCodeSubscribe(callback, disposable))
                .doFinally(() -> onPayCodeFinally(callback))
                .subscribe(new ResponseConsumer<NullInfo>() {
                       @Override
                       protected void onSuccess(NullInfo nullInfo) {
                           UserRoomStore.getInstance().savePayCodeApplyText(text);
                           callback.hideLoading();
                           callback.onSuccess();
                       }
                   },
                        new ErrorConsumer() {
                            @Override
                            public boolean shouldHandle(Throwable e) {
                                callback.hideLoading();
                                return true;
                            }
                        }));
    }

    private static void onPayCodeSubscribe(LoadingCallback callback, Disposable it) throws Exception {
        callback.showLoading();
    }

    private static void onPayCodeFinally(LoadingCallback callback) throws Exception {
        callback.hideLoading();
    }

    /**
     * 执行一次收款码状态同步
     */
    public void merchantLogin(LoadingCallback callback) {
        // Each response passes through checkCommonResp before reaching the consumer; on success
        // the stored pay-code state is cleared and then replaced with the new one.
        addDisposable(CommonNetwork.INSTANCE.merchantLogin()
                .flatMap(PayCodeApplyViewModel::checkCommonResp)
                .doOnSubscribe(disposable -> onLoginSubscribe(callback, disposable))
                .doFinally(() -> onLoginFinally(callback))
                .subscribe(new ResponseConsumer<PayCodeStateInfo>() {
                       @Override
                       protected void onSuccess(PayCodeStateInfo pojoData) {
                           UserRoomStore roomStore = UserRoomStore.getInstance();
                           roomStore.clearPayCodeState();
                           roomStore.savePayCodeState(pojoData);
                           callback.hideLoading();
                           callback.onSuccess();
                       }
                   },
                        new ErrorConsumer() {
                            // Unlike the submit methods, whether the error is handled is left to
                            // the base ErrorConsumer after the loading is hidden.
                            @Override
                            public boolean shouldHandle(Throwable e) {
                                callback.hideLoading();
                                return super.shouldHandle(e);
                            }
                        }));
    }

    /**
     * Hands the whole response to PayCodeStateHandler, then re-emits it unchanged as a one-item
     * Observable so flatMap passes it on.
     */
    private static ObservableSource<CommonResp<PayCodeStateInfo>> checkCommonResp(CommonResp<PayCodeStateInfo> it) throws Exception {
        PayCodeStateHandler.INSTANCE.handlePayCodeState(it);
        return Observable.just(it);
    }

    private static void onLoginSubscribe(LoadingCallback callback, Disposable it) throws Exception {
        callback.showLoading();
    }

    private static void onLoginFinally(LoadingCallback callback) throws Exception {
        callback.hideLoading();
    }


    /**
     * 加载城市列表
     */
    public void loadCityList() {
        // Stores the result in cityList without any notification, so callers must read the field
        // after the request finishes; until then, or after a failure, it keeps its previous value,
        // null at first.
        addDisposable(FinanceRepository.fetchCityList()
                .subscribe(new ResponseConsumer<GetCityListInfo>() {
                    @Override
                    protected void onSuccess(GetCityListInfo pojoData) {
                        cityList = pojoData.cityList;
                    }
                }, e -> PayCodeApplyViewModel.ignoreError(e)));
    }

    /**
     * Errors are dropped, so a failed load leaves cityList unchanged.
     */
    private static void ignoreError(Throwable it) throws Exception {
    }


    /**
     * 获取区县列表
     */
    public void loadDistrictList(double latitude, double longitude, SubmitViewModel.DistrictCallback callback) {
        // Answers the callback with dataList on success and with null on error, so the callback
        // must handle null.
        addDisposable(BankRepository.fetchDistricts(latitude, longitude)
                .subscribe(new ResponseConsumer<CommonListResult<SubmitLocationDistrictInfo>>() {
                    @Override
                    protected void onSuccess(CommonListResult<SubmitLocationDistrictInfo> pojoData) {
                        callback.result(pojoData.dataList);
                    }
                }, e -> PayCodeApplyViewModel.notifyDistrictResult(callback, e)));
    }

    /**
     * The throwable is dropped; the callback learns of the failure only through the null.
     */
    private static void notifyDistrictResult(SubmitViewModel.DistrictCallback it, Throwable t) throws Exception {
        it.result(null);
    }


    /**
     * Returns true in every case.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Hooks that the request methods drive: showLoading once on subscribe, hideLoading possibly
     * several times, and onSuccess only after a successful response.
     */
    public interface LoadingCallback {
        void onSuccess();
        void showLoading();
        void hideLoading();
    }

}
