/*
 * Collects a replacement bank card for the account passed in by `start`. The user can pick a bank,
 * type the card number and upload photos, or let OCR fill these fields. Every handler writes into
 * one shared `ChangeBankCardReqInfo` and then calls `updateCommitButton`, which decides whether
 * submission is allowed. Committing asks the presenter to validate the card first; a passing
 * result reaches `onDone`, which either opens a store or verification flow or sends the change
 * request. The `accountType` field records which section (private card "1" or corporate "2")
 * launched the last chooser, camera or upload screen. That is how the shared request codes in
 * `onActivityResult` are routed to the right fields.
 */
package com.rensarix.lanzhi_mine.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.model.BankCardResult;
import com.quaravel.lib_bean.bean.BankArrayInfo;
import com.quaravel.lib_bean.bean.BankInfo;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.ocr.OcrFileUtil;
import com.quaravel.ocr.OcrManager;
import com.rensarix.business_common.helper.FileIdMapCache;
import com.rensarix.business_common.helper.UploadHelper;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.account.view.BankCardView;
import com.rensarix.lanzhi_mine.account.presenter.BindNewBankCardPresenter;
import com.rensarix.lanzhi_mine.util.SubmitPhotoRouter;
import com.rensarix.lib_widget.dialog.ConfirmDialog2;
import com.rensarix.lib_widget.dialog.SmartDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the `BankCardView` callbacks (`showChangeResult`, `showStores`, `showMessage`,
 * `showBankArray`, `showSwitchState`) that `BindNewBankCardPresenter` uses to hand results back to
 * this screen.
 */
public class BindNewBankCardActivity extends BaseActivity<BindNewBankCardPresenter> implements BankCardView {

    /**
     * The single request object every input handler writes to; it is created in
     * `initChangeRequest` and later handed to `ExtraInputActivity`, the store list, the verify
     * screen and `presenter.changeBankCard`.
     */
    private ChangeBankCardReqInfo bankCardRequest;
    /**
     * Read from the `key_common_data` extra in `initListeners`; later methods dereference it
     * without null checks, so the extra must be present.
     */
    private AccountInfo accountInfo;
    /**
     * OCR attempt counters for the private and corporate sections. Each starts at 1, and the
     * camera only opens while the counter is below 6, so attempts 1 through 5 are allowed. The
     * counters are overwritten from the `key_ali_ocr_error_count` result extra, and
     * `bankCardOcrCount` is also incremented on a recognition failure.
     */
    private int bankCardOcrCount = 1;
    private int accountOcrCount = 1;
    /**
     * "1" routes results to the private card fields and "2" to the corporate fields; each launcher
     * sets it right before starting another screen because results for request codes 17, 68, 111
     * and 112 are shared between both sections.
     */
    private String accountType = "1";
    /**
     * Both are copied from the OCR result intents (codes 111 and 112) and forwarded unchanged to
     * `UploadHelper.uploadFile` in `uploadBankPhoto`.
     */
    private String pictureType = "02";
    private String filePath = "";
    /**
     * Set only by `showBankArray` when the lookup returns at least one bank; `checkAssignedBank`
     * compares user choices against its first entry.
     */
    private BankArrayInfo bankArrayInfo;

    /**
     * Views bound by numeric resource id through `ButterKnife.bind` in `initViews`; none of them
     * can be used before that call.
     */
    @BindView(4974) TextView mBankCardPhotoText;
    @BindView(4686) TextView mCertificateType;
    @BindView(4688) TextView mAccountName;
    @BindView(4690) TextView mCertificateNumber;
    @BindView(4689) TextView mBankName;
    @BindView(4078) EditText mAccountNumberEdit;
    @BindView(3858) Button mCommitButton;
    @BindView(4314) View mBankCardPhotoUploadView;
    @BindView(4313) View mBankNameSelectView;
    @BindView(4060) TextView edtSqrzlzp;
    @BindView(4055) EditText edtExtraKhmc;
    @BindView(4054) EditText edtExtraJszh;
    @BindView(4056) TextView edtExtraKhyh;
    @BindView(4057) RelativeLayout edtExtraKhyh_layout;
    @BindView(4058) TextView edtExtraKhzm;
    @BindView(4059) RelativeLayout edtExtraKhzm_layout;
    @BindView(4092) TextView extraTitle;
    @BindView(4281) View layoutAuthImg;
    @BindView(4895) View tipAuthImg;
    @BindView(4091) LinearLayout extraLayout;
    @BindView(4917) RelativeLayout to_edtExtra_layout;
    @BindView(4480) TextView nameExtraErrorTip;
    @BindView(5006) TextView tv_fast_input;
    @BindView(4948) TextView tvFastInputExtra;
    @BindView(4336) TextView view1;

    /**
     * Passes the account under `key_common_data`, the same key `initListeners` reads back, and
     * starts for a result so the caller sees the `RESULT_OK` set in `showChangeResult`.
     */
    public static void start(Activity activity, AccountInfo info, int requestCode) {
        Intent intent = new Intent(activity, BindNewBankCardActivity.class);
        intent.putExtra("key_common_data", info);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initArguments() {
        super.initArguments();
        // The presenter is created here so it exists before any click handler or `initListeners`
        // calls into it.
        presenter = new BindNewBankCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_new_bank_card;
    }

    @Override
    protected void initViews() {
        // Binding must come before any view field is touched; the OCR engine initialised here is
        // released in `onDestroy`.
        ButterKnife.bind(this);
        OcrManager.getInstance(this).initOcr();
        setToolbarTitle(R.string.lanzhi_mine_bind_new_bank_card);
        // `TextUtils.equals` is null-safe, so the private fast-input button is hidden only when
        // `ocrqx` is exactly "0" and shown for any other value, null included.
        if (TextUtils.equals("0", UserSession.getPayCodeStateInfo().xtyxcs.ocrqx)) {
            tv_fast_input.setVisibility(View.GONE);
        } else {
            tv_fast_input.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // Bank/bank card click listeners
        RxViews.bindClick(mBankNameSelectView, this, this::selectBankName);
        RxViews.bindClick(mBankCardPhotoUploadView, this, this::choosePhotoBankCard);
        RxViews.bindTextChange(mAccountNumberEdit, this, this::onAccountNumberChanged);

        // Public account extra fields
        RxViews.bindTextChange(edtExtraKhmc, this, this::onCorporateAccountChanged);
        RxViews.bindTextChange(edtExtraJszh, this, this::onCorporateAccountNoChanged);
        RxViews.bindClick(edtExtraKhyh_layout, this, this::selectCorporateBank);
        RxViews.bindClick(edtExtraKhzm_layout, this, this::uploadCorporateLicense);

        // Settlement authorization photo and extra input page
        RxViews.bindClick(edtSqrzlzp, this, this::uploadSettleLetter);
        RxViews.bindClick(to_edtExtra_layout, this, this::openExtraInput);

        // Auth image panel toggle
        extraTitle.setOnClickListener(this::toggleAuthImages);

        // Commit button
        RxViews.bindClick(mCommitButton, this, this::commit);

        // Fast input OCR
        RxViews.bindClick(tv_fast_input, this, this::ocrBankCard);
        RxViews.bindClick(tvFastInputExtra, this, this::ocrAccountLicense);
    }

    /**
     * Marks the private section before opening the bank chooser so the request-17 result fills
     * `mBankName` and the private bank fields.
     */
    private void selectBankName() {
        accountType = "1";
        SubmitPhotoRouter.startChooseBank(this, 17);
    }

    /**
     * The trimmed text is stored as the card number; the null guard only skips the write, and the
     * button state is still recomputed.
     */
    private void onAccountNumberChanged(CharSequence sequence) {
        if (bankCardRequest != null) {
            bankCardRequest.setYhkh(sequence.toString().trim());
        }
        updateCommitButton();
    }

    /**
     * Corporate account name is stored trimmed, as with the card number.
     */
    private void onCorporateAccountChanged(CharSequence sequence) {
        if (bankCardRequest != null) {
            bankCardRequest.setCorporateAccount(sequence.toString().trim());
        }
        updateCommitButton();
    }

    /**
     * Corporate account number is stored trimmed.
     */
    private void onCorporateAccountNoChanged(CharSequence sequence) {
        if (bankCardRequest != null) {
            bankCardRequest.setCorporateAccountNo(sequence.toString().trim());
        }
        updateCommitButton();
    }

    /**
     * Uses the flagged chooser variant but the same request code 17; `accountType` "2" makes the
     * result fill the corporate bank fields.
     */
    private void selectCorporateBank() {
        accountType = "2";
        SubmitPhotoRouter.startChooseBankWithFlag(this, 17);
    }

    /**
     * The corporate license upload and the settlement letter upload share `choosePhotos` and
     * request code 68; only `accountType` tells them apart.
     */
    private void uploadCorporateLicense() {
        accountType = "2";
        choosePhotos();
    }

    private void uploadSettleLetter() {
        accountType = "1";
        choosePhotos();
    }

    /**
     * Opens the separate corporate input screen with the current request; its result under code 80
     * copies five corporate fields back.
     */
    private void openExtraInput() {
        ExtraInputActivity.start(this, accountInfo, bankCardRequest, 80);
    }

    /**
     * Hides or shows the panel and its tip together and flips the arrow drawable to match the new
     * state.
     */
    private void toggleAuthImages(View view) {
        if (layoutAuthImg.getVisibility() == View.VISIBLE) {
            extraTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_common_black_arrow_down, 0);
            layoutAuthImg.setVisibility(View.GONE);
            tipAuthImg.setVisibility(View.GONE);
        } else {
            extraTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_common_black_arrow_up, 0);
            layoutAuthImg.setVisibility(View.VISIBLE);
            tipAuthImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does not submit directly: the presenter validates the card number and reports through
     * `showSwitchState`, which calls `onDone` only on a pass.
     */
    private void commit() {
        // Validate bank card number before submitting
        presenter.validateBankCard(bankCardRequest.getYhkh(), this);
    }

    /**
     * Example: with `bankCardOcrCount` at 5 the camera still opens, and at 6 the error toast is
     * shown instead. The toast prefers the server-provided description for `AAD001` and falls back
     * to the local string when that description is empty.
     */
    private void ocrBankCard() {
        accountType = "1";
        if (bankCardOcrCount < 6) {
            // The file name "new_bank_card" must match the one `startBankCardOcr` reads back, or
            // recognition would run on a different file.
            File destFile = OcrFileUtil.getSaveFile(this, "new_bank_card");
            OcrManager.startOcrCamera(this, destFile.getAbsolutePath(), "bankCard", bankCardOcrCount, 110);
        } else {
            String errorDesc = ResourceVersionManager.getErrorDesc("AAD001");
            if (TextUtils.isEmpty(errorDesc)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(errorDesc);
            }
        }
    }

    /**
     * Corporate counterpart of `ocrBankCard`, with its own counter, its own save file and the
     * `accountOpening` OCR mode.
     */
    private void ocrAccountLicense() {
        accountType = "2";
        if (accountOcrCount < 6) {
            File destFile = OcrFileUtil.getSaveFile(this, "account_extra_license");
            OcrManager.startOcrCamera(this, destFile.getAbsolutePath(), "accountOpening", accountOcrCount, 110);
        } else {
            String errorDesc = ResourceVersionManager.getErrorDesc("AAD001");
            if (TextUtils.isEmpty(errorDesc)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(errorDesc);
            }
        }
    }

    /**
     * Chooses the final step. If the account's `getAxq` is "1", a store whose `ddbs` is "1" first
     * loads a store list (answered in `showStores`), and any other store goes straight to
     * `loadAxquid`. Otherwise the change request is sent, answered in `showChangeResult`.
     */
    private void onDone() {
        if (TextUtils.equals(accountInfo.getAxq(), "1")) {
            if ("1".equals(UserSession.getStoreInfo().ddbs)) {
                presenter.getStoreList();
            } else {
                presenter.loadAxquid(this);
            }
        } else {
            // Call presenter to perform the actual bank card change request
            presenter.changeBankCard(this, bankCardRequest);
        }
    }

    /**
     * Reads the account first because `showAccountInfo`, `initChangeRequest` and the layout checks
     * below all dereference it. When `getBgkzlhh` is non-empty the assigned bank is loaded, with
     * the answer arriving in `showBankArray`. `getDgzhxxblbs` then picks the layout: "1" shows the
     * inline corporate fields, "2" shows only the row that opens `ExtraInputActivity`, and
     * anything else shows neither.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("key_common_data");
        showAccountInfo();
        initChangeRequest();
        if (accountInfo.getBgkzlhh() != null && accountInfo.getBgkzlhh().length() > 0) {
            presenter.loadBankArray(this, accountInfo.getBgkzlhh(), "");
        }
        if (accountInfo.getDgzhxxblbs() != null && accountInfo.getDgzhxxblbs().equals("1")) {
            extraLayout.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            to_edtExtra_layout.setVisibility(View.GONE);

            // The inline corporate OCR button appears only when `ocrqx` is exactly "2", a stricter
            // rule than the private button's "anything but 0".
            if (TextUtils.equals("2", UserSession.getPayCodeStateInfo().xtyxcs.ocrqx)) {
                tvFastInputExtra.setVisibility(View.VISIBLE);
            } else {
                tvFastInputExtra.setVisibility(View.GONE);
            }
        } else if (accountInfo.getDgzhxxblbs() != null && accountInfo.getDgzhxxblbs().equals("2")) {
            to_edtExtra_layout.setVisibility(View.VISIBLE);
            extraLayout.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        } else {
            to_edtExtra_layout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true unless three things hold: an assigned bank list was loaded, the account has a
     * non-empty `getBgkzlhh` or `getYhkh`, and the first assigned bank's `yhbh` differs from the
     * chosen code. In that case it shows a one-button notice and returns false, so callers leave
     * all fields untouched. Example: assigned `yhbh` "A" with a chosen code "B" gives the dialog
     * and false.
     */
    private boolean checkAssignedBank(String currentBankCode) {
        if (bankArrayInfo != null && bankArrayInfo.yhlist.get(0) != null && ((accountInfo.getBgkzlhh() != null && accountInfo.getBgkzlhh().length() > 0) ||
                (accountInfo.getYhkh() != null && accountInfo.getYhkh().length() > 0))) {
            if (!bankArrayInfo.yhlist.get(0).yhbh.equals(currentBankCode)) {
                ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder(this);
                builder.setContent("请使用指定开户银行进行变更");
                builder.setPositiveButton("我知道了", () -> {
                });
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(true);
                builder.build().show();
                return false;
            } else {
                return true;
            }
        }else {
            return true;
        }

    }

    /**
     * A null result does nothing and the screen stays open. Otherwise `bgjg` "0" or "1" sets a
     * plain `RESULT_OK`, and "2" adds the extra `zt`="2" for the caller. Any other value leaves
     * the result unset. In every non-null case the upload id cache is cleared and the activity
     * finishes.
     */
    @Override
    public void showChangeResult(ChangeBankCardResultInfo resultInfo) {
        if (resultInfo != null) {
            switch (resultInfo.getBgjg()) {
                case "0":
                case "1":
                    setResult(RESULT_OK);
                    break;
                case "2":
                    Intent intent = new Intent();
                    intent.putExtra("zt", "2");
                    setResult(RESULT_OK, intent);
                    break;
            }
            FileIdMapCache.INSTANCE.clear();
            finish();
        }
    }

    /**
     * More than one store opens the store list carrying the request; a null list, an empty list or
     * a single store skips straight to `loadAxquid`.
     */
    @Override
    public void showStores(List<OverviewStoreBean> storeInfos) {
        if (storeInfos != null && storeInfos.size() > 1) {
            AccountAxqStoreListActivity.Companion.start(this, storeInfos, bankCardRequest);
        } else {
            presenter.loadAxquid(this);
        }
    }

    /**
     * Hands the presenter's message and the current request to the verify screen under request
     * code 100, a code the `onActivityResult` switch has no case for.
     */
    @Override
    public void showMessage(String message) {
        AccountAxqVerifyActivity.Launcher.start(this, message, null, null, bankCardRequest, true, 100);
    }

    /**
     * The first bank in the list becomes the assigned bank, and its name is both shown and written
     * to `setKhh`; an empty or null list leaves the earlier state as it was.
     */
    @Override
    public void showBankArray(BankArrayInfo bankArrayInfo) {
        if (bankArrayInfo != null && bankArrayInfo.yhlist != null && bankArrayInfo.yhlist.size() > 0) {
            this.bankArrayInfo = bankArrayInfo;
            //指定银行名称
            mBankName.setText(bankArrayInfo.yhlist.get(0).yhmc);
            bankCardRequest.setKhh(bankArrayInfo.yhlist.get(0).yhmc);
        }
    }

    /**
     * A failed validation does nothing here, leaving the user on the form to correct the card.
     */
    @Override
    public void showSwitchState(boolean isPass) {
        if (isPass) {
            onDone();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored entirely, so no field changes unless the
        // child returned `RESULT_OK`.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 17: {
                    // A null bank is ignored, and a bank rejected by `checkAssignedBank` leaves
                    // the fields unchanged. A private pick clears `setKhzhm` and sets `setYhkly`
                    // to "0", the same value the OCR paths use when no single bank matched.
                    BankInfo bank = (BankInfo) data.getSerializableExtra("key_bank_info");
                    if (accountType.equals("1")) {
                        if (bank != null) {
                            if (checkAssignedBank(bank.yhbh)) {
                                mBankName.setText(bank.yhmc);
                                bankCardRequest.setKhh(bank.yhmc);
                                bankCardRequest.setKhlhh(bank.yhbh);
                                bankCardRequest.setKhzhm("");
                                bankCardRequest.setYhkly("0");
                            }
                        }
                    } else {
                        if (bank != null) {
                            if (checkAssignedBank(bank.yhbh)) {
                                edtExtraKhyh.setText(bank.yhmc);
                                bankCardRequest.setCorporateOpenBank(bank.yhmc);
                                bankCardRequest.setCorporateOpenBankCode(bank.yhbh);
                            }
                        }
                    }
                    updateCommitButton();
                    break;
                }
                case 34: {
                    // Upload status maps to three display states: 102 shows the accent colour with
                    // the go-to-see text, 101 the waiting text, and 100 (also the default when the
                    // extra is missing) an empty label. The empty label later tells the OCR paths
                    // that no photo exists.
                    ArrayList<String> photoIds = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                    int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                    if (status == 102) {
                        mBankCardPhotoText.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent));
                        mBankCardPhotoText.setSelected(true);
                        mBankCardPhotoText.setText(getResources().getString(R.string.lanzhi_mine_go_to_see));
                    } else if (status == 101) {
                        mBankCardPhotoText.setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_wait_complete));
                        mBankCardPhotoText.setSelected(false);
                        mBankCardPhotoText.setText(getResources().getString(R.string.lanzhi_mine_wait_complete));
                    } else if (status == 100) {
                        mBankCardPhotoText.setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_no_complete));
                        mBankCardPhotoText.setSelected(false);
                        mBankCardPhotoText.setText("");
                    }
                    // Only the first returned id is kept; an empty list keeps the previous bank
                    // card file id.
                    if (ListUtils.size(photoIds) > 0) {
                        bankCardRequest.setBankCardFileId(photoIds.get(0));
                    }
                    updateCommitButton();
                    break;
                }
                case 68: {
                    // The same code serves two uploads, so `accountType` decides whether the ids
                    // go to the settlement letter or the corporate license.
                    ArrayList<String> photoIds = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                    int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                    if (accountType.equals("1")) {
                        if (status == 102) {
                            edtSqrzlzp.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent));
                            edtSqrzlzp.setSelected(true);
                            edtSqrzlzp.setText(getResources().getString(R.string.lanzhi_mine_go_to_see));
                        } else if (status == 101) {
                            edtSqrzlzp.setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_wait_complete));
                            edtSqrzlzp.setSelected(false);
                            edtSqrzlzp.setText(getResources().getString(R.string.lanzhi_mine_wait_complete));
                        } else if (status == 100) {
                            edtSqrzlzp.setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_no_complete));
                            edtSqrzlzp.setSelected(false);
                            edtSqrzlzp.setText("");
                        }
                        // For the settlement letter the first id is the letter photo and the
                        // second, if present, the join photo; any further ids are dropped.
                        if (ListUtils.size(photoIds) > 0) {
                            bankCardRequest.setSettleAuthLetterPhotoId(photoIds.get(0));
                            if (ListUtils.size(photoIds) > 1) {
                                bankCardRequest.setSettleAuthLetterJoinPhotoId(photoIds.get(1));
                            }
                        }
                    } else {
                        if (status == 102) {
                            edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent));
                            edtExtraKhzm.setSelected(true);
                            edtExtraKhzm.setText(getResources().getString(R.string.lanzhi_mine_go_to_see));
                        } else if (status == 101) {
                            edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_wait_complete));
                            edtExtraKhzm.setSelected(false);
                            edtExtraKhzm.setText(getResources().getString(R.string.lanzhi_mine_wait_complete));
                        } else if (status == 100) {
                            edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_no_complete));
                            edtExtraKhzm.setSelected(false);
                            edtExtraKhzm.setText("");
                        }
                        // For the corporate license only the first id is kept.
                        if (ListUtils.size(photoIds) > 0) {
                            bankCardRequest.setCorporateOpeningLicensePhotoId(photoIds.get(0));
                        }
                    }
                    updateCommitButton();
                    break;
                }
                case 80: {
                    // Copies back the five corporate values edited on `ExtraInputActivity`; a
                    // missing intent or missing `data` extra leaves the request unchanged.
                    if (data != null) {
                        ChangeBankCardReqInfo changeBankCardReqInfo = (ChangeBankCardReqInfo) data.getSerializableExtra(
                                "data");
                        if (changeBankCardReqInfo != null) {
                            bankCardRequest.setCorporateAccountNo(changeBankCardReqInfo.getCorporateAccountNo());
                            bankCardRequest.setCorporateAccount(changeBankCardReqInfo.getCorporateAccount());
                            bankCardRequest.setCorporateOpenBank(changeBankCardReqInfo.getCorporateOpenBank());
                            bankCardRequest.setCorporateOpeningLicensePhotoId(changeBankCardReqInfo.getCorporateOpeningLicensePhotoId());
                            bankCardRequest.setCorporateOpenBankCode(changeBankCardReqInfo.getCorporateOpenBankCode());
                        }
                    }
                    break;
                }
                case 111: {
                    // Only the private section is recognised here; a corporate result under this
                    // code is ignored. The picture type and path are saved first because
                    // `startBankCardOcr` leads to `uploadBankPhoto`, which reads them.
                    if (accountType.equals("1")) {
                        pictureType = data.getStringExtra("pictureType");
                        filePath = data.getStringExtra("filePath");
                        startBankCardOcr();
                    }
                    break;
                }
                case 112: {
                    // The picture type and path are stored for both sections before routing. The
                    // matching error counter is reset from the extra, defaulting to 1, and a
                    // missing OCR result skips filling.
                    ALiOcrInfo aLiOcrInfo = (ALiOcrInfo) data.getSerializableExtra("key_ali_ocr_info");
                    pictureType = data.getStringExtra("pictureType");
                    filePath = data.getStringExtra("filePath");
                    if (accountType.equals("1")){
                        bankCardOcrCount = data.getIntExtra("key_ali_ocr_error_count", 1);
                        if (aLiOcrInfo != null) {
                            handleAccountOcr(aLiOcrInfo, false);
                        }
                    }else {
                        accountOcrCount = data.getIntExtra("key_ali_ocr_error_count", 1);
                        if (aLiOcrInfo != null) {
                            handleAccountOcr(aLiOcrInfo, true);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Recognises the image already saved under "new_bank_card". A null result is ignored. On
     * failure the counter moves one step closer to the limit of 6 checked in `ocrBankCard`, and
     * the toast is posted to the UI thread.
     */
    private void startBankCardOcr() {
        File destFile = OcrFileUtil.getSaveFile(this, "new_bank_card");
        String absolutePath = destFile.getAbsolutePath();
        OcrManager.recognizeBankCard(this,absolutePath,
                new OcrManager.BankCardCallback(){
                    @Override
                    public void onSuccess(BankCardResult result) {
                        if(result==null){
                           return;
                        }
                        handleBankCardOcr(result,absolutePath);

                    }

                    @Override
                    public void onFailure(String message) {
                        bankCardOcrCount = bankCardOcrCount + 1;
                        runOnUiThread(()-> ToastUtils.showToast(message));


                    }
                });
    }

    /**
     * Looks up the recognised bank name among private or corporate banks. Exactly one match marks
     * `setYhkly` "1" and fills the form, while zero or several matches set "0" and pass null,
     * which `applyOcrBank` turns into a toast without filling anything. A lookup failure only sets
     * "0".
     */
    private void handleBankCardOcr(BankCardResult result,String savePath) {
        boolean isPublic=accountType.equals("2");
        UploadHelper.loadBankArray(this, result.getBankName(), isPublic, new UploadHelper.BankArrayCallback() {
            @Override
            public void onSuccess(BankArrayInfo bankArrayInfo) {
                if (bankArrayInfo.yhlist != null && bankArrayInfo.yhlist.size() == 1) {
                    BankInfo bankInfo = bankArrayInfo.yhlist.get(0);
                    bankCardRequest.setYhkly("1");
                    applyOcrBank(bankInfo,result,savePath);

                } else {
                    bankCardRequest.setYhkly("0");
                    applyOcrBank(null,result,savePath);
                }

            }

            @Override
            public void onFailure() {
                bankCardRequest.setYhkly("0");
            }
        });


    }

    /**
     * Fills immediately when bank name, card number and photo label are all empty; otherwise asks
     * before overwriting and fills only if the user taps the replace button. A null bank or a bank
     * rejected by `checkAssignedBank` fills nothing.
     */
    private void applyOcrBank(BankInfo bankInfo, BankCardResult result, String savePath) {
        if (bankInfo!=null) {
            if (checkAssignedBank(bankInfo.yhbh)) {
                if (TextUtils.isEmpty(mBankName.getText().toString()) &&
                        TextUtils.isEmpty(mAccountNumberEdit.getText().toString()) &&
                        TextUtils.isEmpty(mBankCardPhotoText.getText().toString())) {

                    fillBankCardFields(bankInfo,result,savePath);
                } else {
                    SmartDialog.with(this).setMessage(getString(R.string.update_replace_content)).setMessageTextColor(Color.parseColor("#0F1E35")).setMessageTextSize(16).setPositive(R.string.replace_content, dialog -> {
                        onReplaceBankConfirmed(bankInfo, result, savePath, dialog);
                    }).show();

                }
            }
        } else {
            ToastUtils.showToast("未获取到数据");

        }
    }

    /**
     * The dialog is dismissed before filling so it does not stay open over the updated form.
     */
    private void onReplaceBankConfirmed(BankInfo bankInfo, BankCardResult result, String savePath, Dialog dialog) {
        dialog.dismiss();
        fillBankCardFields(bankInfo,result,savePath);
    }

    /**
     * The null branch clears the private bank fields so no stale bank stays paired with a new
     * number. The recognised number goes to both the edit text and the request. The photo is then
     * uploaded as private, so its id lands in the bank card file id.
     */
    private void fillBankCardFields(BankInfo bankInfo, BankCardResult result, String savePath) {
        // Set bank name and bank number
        if (bankInfo != null) {
            mBankName.setText(bankInfo.yhmc);
            bankCardRequest.setKhh(bankInfo.yhmc);
            bankCardRequest.setKhlhh(bankInfo.yhbh);
            bankCardRequest.setKhzhm("");
        } else {
            mBankName.setText("");
            bankCardRequest.setKhh("");
            bankCardRequest.setKhlhh("");
            bankCardRequest.setKhzhm("");
        }

        // Set account number
        mAccountNumberEdit.setText(result.getBankCardNumber());
        bankCardRequest.setYhkh(result.getBankCardNumber());

        // Upload the recognized bank card photo
        uploadBankPhoto(savePath, "01", false);
    }

    /**
     * Unlike `handleBankCardOcr`, one or more matches are accepted and the first is used.
     * `setYhkly` is written only for the private section; corporate requests keep their value.
     */
    private void handleAccountOcr(ALiOcrInfo aLiOcrInfo, boolean isPublic) {
        boolean isIsPublic=accountType.equals("2");
        // Query bank by name and handle result
        UploadHelper.loadBankArray(this, aLiOcrInfo.khhmc, isIsPublic, new UploadHelper.BankArrayCallback() {
            @Override
            public void onSuccess(BankArrayInfo bankArrayInfo) {
                if (bankArrayInfo.yhlist != null && bankArrayInfo.yhlist.size() >= 1) {
                    // The card source is only set for the non-public account
                    BankInfo bankInfo = bankArrayInfo.yhlist.get(0);
                    if (!isPublic) {
                        bankCardRequest.setYhkly("1");
                    }
                    applyAccountOcrBank(bankInfo, aLiOcrInfo, isPublic);
                } else {
                    if (!isPublic) {
                        bankCardRequest.setYhkly("0");
                    }
                    applyAccountOcrBank(null, aLiOcrInfo, isPublic);
                }
            }

            @Override
            public void onFailure() {
                if (!isPublic) {
                    bankCardRequest.setYhkly("0");
                }
            }
        });

    }

    /**
     * The overwrite check depends on the section: the corporate path checks its four corporate
     * fields, and the private path checks the same three fields as `applyOcrBank`. Content in any
     * of them triggers the replace dialog.
     */
    private void applyAccountOcrBank(BankInfo bankInfo, ALiOcrInfo aLiOcrInfo, boolean isPublic) {
        if (bankInfo!=null) {
            if (checkAssignedBank(bankInfo.yhbh)) {
                // Ask before replacing fields that already have content
                if (isPublic) {
                        if (TextUtils.isEmpty(edtExtraKhmc.getText().toString()) &&
                                TextUtils.isEmpty(edtExtraJszh.getText().toString()) &&
                                TextUtils.isEmpty(edtExtraKhyh.getText().toString()) &&
                                TextUtils.isEmpty(edtExtraKhzm.getText().toString())) {
                            fillAccountOcrFields(bankInfo,aLiOcrInfo,isPublic);
                    } else {
                        SmartDialog.with(this).setMessage(getString(R.string.update_replace_content)).setMessageTextColor(Color.parseColor("#0F1E35")).setMessageTextSize(16).setPositive(R.string.replace_content, (dialog) -> {
                            onReplaceCorporateConfirmed(bankInfo,aLiOcrInfo,isPublic,dialog);
                        }).show();
                    }
                } else {
                        if (TextUtils.isEmpty(mBankName.getText().toString()) &&
                                TextUtils.isEmpty(mAccountNumberEdit.getText().toString()) &&
                                TextUtils.isEmpty(mBankCardPhotoText.getText().toString())) {
                            fillAccountOcrFields(bankInfo,aLiOcrInfo,isPublic);
                    } else {
                        SmartDialog.with(this).setMessage(getString(R.string.update_replace_content)).setMessageTextColor(Color.parseColor("#0F1E35")).setMessageTextSize(16).setPositive(R.string.replace_content, (dialog) -> {
                            onReplaceAccountBankConfirmed(bankInfo,aLiOcrInfo,isPublic,dialog);
                        }).show();
                    }
                }
            }
        } else {
            ToastUtils.showToast("未获取到数据");
        }
    }

    /**
     * Both confirm handlers dismiss the dialog and then fill; they differ only in which dialog
     * calls them.
     */
    private void onReplaceCorporateConfirmed(BankInfo bankInfo, ALiOcrInfo aLiOcrInfo, boolean isPublic, Dialog dialog) {
        dialog.dismiss();
        fillAccountOcrFields(bankInfo,aLiOcrInfo,isPublic);
    }

    private void onReplaceAccountBankConfirmed(BankInfo bankInfo, ALiOcrInfo aLiOcrInfo, boolean isPublic, Dialog dialog) {
        dialog.dismiss();
        fillAccountOcrFields(bankInfo,aLiOcrInfo,isPublic);
    }

    /**
     * The corporate path fills the bank plus the account number `zh` and the name `mc`. The
     * private path fills the bank plus `jszh` as the card number. In both cases the scanned image
     * at `aLiOcrInfo.filePath` is uploaded, with `isPublic` deciding where the returned id is
     * stored.
     */
    private void fillAccountOcrFields(BankInfo bankInfo, ALiOcrInfo aLiOcrInfo, boolean isPublic) {
        if (isPublic) {
            if (bankInfo != null) {
                edtExtraKhyh.setText(bankInfo.yhmc);
                bankCardRequest.setCorporateOpenBank(bankInfo.yhmc);
                bankCardRequest.setCorporateOpenBankCode(bankInfo.yhbh);
            } else {
                edtExtraKhyh.setText("");
                bankCardRequest.setCorporateOpenBank("");
                bankCardRequest.setCorporateOpenBankCode("");
            }
            edtExtraJszh.setText(aLiOcrInfo.zh);
            edtExtraKhmc.setText(aLiOcrInfo.mc);
            bankCardRequest.setCorporateAccount(aLiOcrInfo.mc);
            bankCardRequest.setCorporateAccountNo(aLiOcrInfo.zh);
        } else {
            if (bankInfo != null) {
                mBankName.setText(bankInfo.yhmc);
                bankCardRequest.setKhh(bankInfo.yhmc);
                bankCardRequest.setKhlhh(bankInfo.yhbh);
                bankCardRequest.setKhzhm("");
            } else {
                mBankName.setText("");
                bankCardRequest.setKhh("");
                bankCardRequest.setKhlhh("");
                bankCardRequest.setKhzhm("");
            }
            mAccountNumberEdit.setText(aLiOcrInfo.jszh);
            bankCardRequest.setYhkh(aLiOcrInfo.jszh);
        }

        // Upload the recognized photo
        uploadBankPhoto(aLiOcrInfo.filePath, "02",isPublic);
    }

    /**
     * Sends the image together with the picture type and path from the latest OCR result. On
     * success with a non-null info, the returned `fjid` becomes either the corporate license id or
     * the bank card file id, and that label switches to the go-to-see state. A null info or a
     * failure only recomputes the button, the failure also showing a toast.
     */
    private void uploadBankPhoto(String savePath, String fileBigType,boolean isPublic) {
        UploadHelper.uploadFile(this, savePath, fileBigType, pictureType, filePath, "05", new UploadHelper.UploadCallback() {
            @Override
            public void onSuccess(FileUploadInfo info) {
                if (info != null) {
                    if (isPublic) {
                        bankCardRequest.setCorporateOpeningLicensePhotoId(info.fjid);
                        edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(BindNewBankCardActivity.this, R.color.colorAccent));
                        edtExtraKhzm.setSelected(true);
                        edtExtraKhzm.setText(getResources().getString(R.string.lanzhi_mine_go_to_see));
                    }else {
                        bankCardRequest.setBankCardFileId(info.fjid);
                        mBankCardPhotoText.setTextColor(ContextCompat.getColorStateList(BindNewBankCardActivity.this, R.color.colorAccent));
                        mBankCardPhotoText.setSelected(true);
                        mBankCardPhotoText.setText(getResources().getString(R.string.lanzhi_mine_go_to_see));
                    }
                }
                updateCommitButton();
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast("银行卡照片上传失败");
                updateCommitButton();
            }
        });
    }


    /**
     * Reuses an existing request instead of replacing it, so values already entered survive. It
     * blanks `setKhsjh` and the certification file, and copies the holder fields from the account,
     * since the screen shows them but never edits them.
     */
    private void initChangeRequest() {
        if (bankCardRequest == null) {
            bankCardRequest = new ChangeBankCardReqInfo();
        }

        bankCardRequest.setKhsjh("");
        bankCardRequest.setCertificationFile("");

        bankCardRequest.setBankAccountType(accountInfo.getZhsx());//账户性质
        bankCardRequest.setKhzj(accountInfo.getKhzj());//开户人证件类型
        bankCardRequest.setKhzjh(accountInfo.getKhzjh());//开户人证件号
        bankCardRequest.setKhmc(accountInfo.getKhmc());//开户人名称
    }

    /**
     * Only the three known certificate types are mapped to display names; any other `getKhzj`
     * value leaves the certificate type label as it was.
     */
    private void showAccountInfo() {
        if (TextUtils.equals(accountInfo.getKhzj(), TypeBean.ID_CARD.getValue())) {
            mCertificateType.setText(TypeBean.ID_CARD.getName());
        } else if (TextUtils.equals(accountInfo.getKhzj(), TypeBean.PASS_CARD.getValue())) {
            mCertificateType.setText(TypeBean.PASS_CARD.getName());
        } else if (TextUtils.equals(accountInfo.getKhzj(), TypeBean.PASS_PORT.getValue())) {
            mCertificateType.setText(TypeBean.PASS_PORT.getName());
        }
        mAccountName.setText(accountInfo.getKhmc());
        mCertificateNumber.setText(accountInfo.getKhzjh());
    }

    /**
     * Requires `getKhh`, the bank card file id and `getYhkh`. When `getDgzhxxblbs` is "1` it also
     * requires the four corporate fields, and the settlement letter photos are never required.
     * Example: with the three base fields set and `getDgzhxxblbs` "2`, the button is enabled even
     * though the corporate fields are empty.
     */
    private void updateCommitButton() {
        if (TextUtils.isEmpty(bankCardRequest.getKhh()) ||
                TextUtils.isEmpty(bankCardRequest.getBankCardFileId()) ||
                TextUtils.isEmpty(bankCardRequest.getYhkh())

        ) {
            mCommitButton.setEnabled(false);
        } else if (accountInfo.getDgzhxxblbs() != null && accountInfo.getDgzhxxblbs().equals("1")) {
            if (
                    TextUtils.isEmpty(bankCardRequest.getCorporateAccount()) ||
                            TextUtils.isEmpty(bankCardRequest.getCorporateAccountNo()) ||
                            TextUtils.isEmpty(bankCardRequest.getCorporateOpenBank()) ||
                            TextUtils.isEmpty(bankCardRequest.getCorporateOpeningLicensePhotoId())
            ) {
                mCommitButton.setEnabled(false);
            } else {
                mCommitButton.setEnabled(true);
            }
        } else {
            mCommitButton.setEnabled(true);
        }
    }

    /**
     * Offers a single upload slot. When a bank card file id already exists, the page opens with
     * that id cached so the current photo is shown. Results come back under code 34 in both cases.
     */
    private void choosePhotoBankCard() {
        ArrayList<SubmitPhotoBean> submitPhotoBeans = new ArrayList<>(1);
        submitPhotoBeans.add(new SubmitPhotoBean(R.drawable.lanzhi_mine_upload_bank_card_bg, R.string.lanzhi_mine_upload_bank_card_photo, "05"));
        // Show photo upload page
        if (!TextUtils.isEmpty(bankCardRequest.getBankCardFileId())) {
            ArrayList<String> cachedPhotoIds = new ArrayList<>(1);
            cachedPhotoIds.add(bankCardRequest.getBankCardFileId());
            SubmitPhotoRouter.startSubmitPhotoUploadWithCache(
                    this,
                    getResources().getString(R.string.lanzhi_mine_account_info),
                    submitPhotoBeans,
                    cachedPhotoIds,
                    false,
                    34
            );
        } else {
            SubmitPhotoRouter.startSubmitPhotoUpload(
                    this,
                    getResources().getString(R.string.lanzhi_mine_account_info),
                    submitPhotoBeans,
                    34
            );
        }
    }

    /**
     * The private section offers two slots and always caches the letter and join ids, even when
     * they are unset. The bank card file id is appended as a third entry only when the letter
     * label has text. The corporate section offers one slot and caches the license id only when
     * its label has text. Both return under code 68.
     */
    private void choosePhotos() {
        // Show photo upload page
        if (accountType.equals("1")) {
            ArrayList<SubmitPhotoBean> submitPhotoBeans = new ArrayList<>(1);
            submitPhotoBeans.add(new SubmitPhotoBean(R.drawable.lanzhi_mine_upload_default_sqjss, R.string.lanzhi_mine_upload_sqjss_tip, "10"));
            submitPhotoBeans.add(new SubmitPhotoBean(R.drawable.lanzhi_mine_upload_default_authorizer_hy, R.string.lanzhi_mine_upload_authorizer_hy_tip, "34"));
            ArrayList<String> cachedPhotoIds = new ArrayList<>();
            cachedPhotoIds.add(bankCardRequest.getSettleAuthLetterPhotoId());
            cachedPhotoIds.add(bankCardRequest.getSettleAuthLetterJoinPhotoId());

            if (!TextUtils.isEmpty(edtSqrzlzp.getText())) {
                cachedPhotoIds.add(bankCardRequest.getBankCardFileId());//银行卡照片
                SubmitPhotoRouter.startSubmitPhotoUploadWithCache(
                        this,
                        getResources().getString(R.string.lanzhi_mine_account_info),
                        submitPhotoBeans,
                        cachedPhotoIds,
                        false,
                        68
                );

            } else {
                SubmitPhotoRouter.startSubmitPhotoUpload(
                        this,
                        getResources().getString(R.string.lanzhi_mine_account_info),
                        submitPhotoBeans,
                        68
                );
            }
        } else {
            ArrayList<SubmitPhotoBean> submitPhotoBeans = new ArrayList<>(1);
            submitPhotoBeans.add(new SubmitPhotoBean(R.drawable.lanzhi_mine_upload_default_khzm, R.string.lanzhi_mine_upload_company_card_photo, "07"));

            ArrayList<String> cachedPhotoIds = new ArrayList<>();
            if (!TextUtils.isEmpty(edtExtraKhzm.getText())) {
                cachedPhotoIds.add(bankCardRequest.getCorporateOpeningLicensePhotoId());
                SubmitPhotoRouter.startSubmitPhotoUploadWithCache(
                        this,
                        getResources().getString(R.string.lanzhi_mine_account_info),
                        submitPhotoBeans,
                        cachedPhotoIds,
                        false,
                        68
                );

            } else {
                SubmitPhotoRouter.startSubmitPhotoUpload(
                        this,
                        getResources().getString(R.string.lanzhi_mine_account_info),
                        submitPhotoBeans,
                        68
                );
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR engine started in `initViews` before the base class tears down the
        // activity.
        OcrManager.getInstance(this).release();
        super.onDestroy();
    }

    /**
     * Runs on the main thread; event code 3009 closes this screen and all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        switch (msg.code) {
            case 3009: {
                finish();
                break;
            }
            default:
                break;
        }
    }
}
