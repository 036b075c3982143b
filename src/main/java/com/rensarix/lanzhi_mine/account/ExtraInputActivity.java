/*
 * Collects corporate-account details for a bank-card change request and hands the updated request
 * back to the activity that started it. start passes an AccountInfo and a ChangeBankCardReqInfo as
 * extras. initListeners reads them, prefills the form, and may ask the presenter for a bank list
 * whose first entry later limits which bank may be chosen. The bank picker, the OCR camera and the
 * photo-upload page each return through onActivityResult under their own request code. Every path
 * that changes the request calls onDone, which enables submit only when the name, account number,
 * bank and licence photo id are all non-empty. Submitting returns the request under "data" with
 * RESULT_OK.
 */
package com.rensarix.lanzhi_mine.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.lib_bean.bean.BankArrayInfo;
import com.quaravel.lib_bean.bean.BankInfo;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.ocr.OcrFileUtil;
import com.quaravel.ocr.OcrManager;
import com.rensarix.business_common.helper.UploadHelper;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.account.presenter.BindNewBankCardPresenter;
import com.rensarix.lanzhi_mine.account.view.BankCardView;
import com.rensarix.lanzhi_mine.util.SubmitPhotoRouter;
import com.rensarix.lib_widget.dialog.ConfirmDialog2;
import com.rensarix.lib_widget.dialog.SmartDialog;

import java.util.ArrayList;
import java.util.List;

public class ExtraInputActivity extends BaseActivity<BindNewBankCardPresenter> implements BankCardView {

    /**
     * Both objects go in as Serializable extras and are read back with getSerializableExtra, so
     * the caller must pass non-null values: initListeners dereferences both without checks.
     */
    public static void start(Activity activity, AccountInfo accountInfo, ChangeBankCardReqInfo changeBankCardReqInfo, int requestCode) {
        Intent intent = new Intent(activity, ExtraInputActivity.class);
        intent.putExtra("key_common_data", accountInfo);
        intent.putExtra("mChangeBankCardReqInfo", changeBankCardReqInfo);
        activity.startActivityForResult(intent, requestCode);
    }
    @BindView(R2.id.tvFastInputExtra)
    TextView tvFastInputExtra;
    @BindView(R2.id.nameExtraErrorTip)
    TextView nameExtraErrorTip;
    @BindView(R2.id.edtExtraKhmc)
    EditText edtExtraKhmc;
    @BindView(R2.id.edtExtraJszh)
    EditText edtExtraJszh;
    @BindView(R2.id.edtExtraKhyh_layout)
    RelativeLayout edtExtraKhyh_layout;
    @BindView(R2.id.edtExtraKhyh)
    TextView edtExtraKhyh;
    @BindView(R2.id.edtExtraKhzm_layout)
    RelativeLayout edtExtraKhzm_layout;
    @BindView(R2.id.edtExtraKhzm)
    TextView edtExtraKhzm;
    @BindView(R2.id.button_commit)
    Button mCommitButton;

    private AccountInfo accountInfo;
    private ChangeBankCardReqInfo changeBankCardReqInfo;
    private BankArrayInfo bankArrayInfo;

    /**
     * Passed to the OCR camera and replaced by the count it returns. The camera opens for counts 1
     * through 5; a count of 6 or more only shows an error toast.
     */
    private int ocrErrorCount = 1;
    /**
     * Both are overwritten by each OCR result (case 112) and forwarded to uploadFile together with
     * the OCR image; until then they hold "02" and an empty path.
     */
    private String pictureType = "02";
    private String filePath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extra_input;
    }

    @Override
    protected void initViews() {
        // Must run before any bound field is read; it fills the @BindView fields through
        // ExtraInputActivity_ViewBinding.
        ButterKnife.bind(this);
        OcrManager.getInstance(this).initOcr();
        setToolbarTitle("对公账户补充信息");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("key_common_data");
        changeBankCardReqInfo = (ChangeBankCardReqInfo) getIntent().getSerializableExtra("mChangeBankCardReqInfo");
        // The bank list is requested only when the account has a non-empty yhkh; without it
        // bankArrayInfo stays null and checkBankAllowed accepts any bank.
        if (accountInfo.getYhkh() != null && accountInfo.getYhkh().length() > 0) {
            presenter.loadBankArray(this, "", accountInfo.getYhkh());
        }
        // The corporate account name always comes from the business licence name, or empty when
        // that is absent, overwriting whatever the caller put in the request.
        if (accountInfo.getBusinessLicenseName() == null) {
            changeBankCardReqInfo.setCorporateAccount("");
        } else {
            changeBankCardReqInfo.setCorporateAccount(accountInfo.getBusinessLicenseName());
        }
        edtExtraKhmc.setText(changeBankCardReqInfo.getCorporateAccount());
        edtExtraJszh.setText(changeBankCardReqInfo.getCorporateAccountNo());
        edtExtraKhyh.setText(changeBankCardReqInfo.getCorporateOpenBank());
        // The licence label doubles as the upload state. Accent colour, selected state and a
        // non-empty "go to see" text mean a photo id exists; empty text means none.
        // openLicensePhotoPicker reads this text to decide whether to show the cached photo.
        if (changeBankCardReqInfo.getCorporateOpeningLicensePhotoId() != null && changeBankCardReqInfo.getCorporateOpeningLicensePhotoId().length() > 0) {
            edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent));
            edtExtraKhzm.setSelected(true);
            edtExtraKhzm.setText(getResources().getString(R.string.lanzhi_mine_go_to_see));
        } else {
            edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_no_complete));
            edtExtraKhzm.setSelected(false);
            edtExtraKhzm.setText("");
        }
    }

    @Override
    public void initArguments() {
        super.initArguments();
        // The presenter delivers its results through the BankCardView callbacks below, of which
        // only showBankArray does anything here.
        presenter = new BindNewBankCardPresenter(this);
    }

    /**
     * Wires each view to its handler. Changes to the account-number text flow into the request,
     * while name edits go to an empty handler, so the name stays as prefilled or as set from OCR.
     */
    @Override
    public void onViewReady() {
        super.onViewReady();

        //账户名称
        RxViews.bindTextChange(edtExtraKhmc, this, ExtraInputActivity.this::onAccountNameChanged);
        //结算账号
        RxViews.bindTextChange(edtExtraJszh, this, this::onAccountNoChanged);
        //开户行
        RxViews.bindClick(edtExtraKhyh_layout, this, this::onOpenBankClick);
        //开户银行证明
        RxViews.bindClick(edtExtraKhzm_layout, this, this::onLicensePhotoClick);
        //提交
        RxViews.bindClick(mCommitButton, this, this::returnResult);
        //Ocr识别
        RxViews.bindClick(tvFastInputExtra, this, this::startOcrRecognition);
    }

    /**
     * Name edits are not copied into the request, so the corporate account keeps the value set by
     * initListeners or fillOcrFields.
     */
    private void onAccountNameChanged(CharSequence name) {
    }

    /**
     * Stores the number with surrounding whitespace removed, so " 6222 " becomes "6222", then
     * rechecks whether submit may be enabled.
     */
    private void onAccountNoChanged(CharSequence accountNumber) {
        if (changeBankCardReqInfo != null) {
            changeBankCardReqInfo.setCorporateAccountNo(accountNumber.toString().trim());
        }

        onDone();
    }

    private void onBankHintConfirmed() {
    }

    private void onOpenBankClick() {
        // 17 is the request code that onActivityResult handles for the chosen bank.
        SubmitPhotoRouter.startChooseBankWithFlag(this, 17);
    }

    private void onLicensePhotoClick() {
        openLicensePhotoPicker();
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The same request object received in the intent, carrying every edit made on this screen,
        // goes back under "data".
        intent.putExtra("data", changeBankCardReqInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void startOcrRecognition() {
        if (ocrErrorCount < 6) {
            OcrManager.startOcrCamera(this, OcrFileUtil.getSaveFile(this, "account_extra_license").getAbsolutePath(), "accountOpening", ocrErrorCount, 110);
        } else {
            // Once the limit is reached, a configurable message stored for "AAD001" is shown if
            // one exists; otherwise the built-in OCR error text is shown.
            String customErrorDesc = ResourceVersionManager.getErrorDesc("AAD001");
            if (TextUtils.isEmpty(customErrorDesc)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(customErrorDesc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code, so the form keeps its
        // previous values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //银行信息返回
                case 17:
                    BankInfo bankInfo = (BankInfo) data.getSerializableExtra("key_bank_info");
                    // The bank is applied only when checkBankAllowed accepts its code. On
                    // rejection a dialog is shown and the earlier bank stays, but onDone still
                    // runs.
                    if (bankInfo != null && checkBankAllowed(bankInfo.yhbh)) {
                        edtExtraKhyh.setText(bankInfo.yhmc);
                        changeBankCardReqInfo.setCorporateOpenBank(bankInfo.yhmc);
                        changeBankCardReqInfo.setCorporateOpenBankCode(bankInfo.yhbh);
                    }
                    onDone();
                    break;
                // Results for 111 are accepted and ignored.
                case 111:
                    break;
                //ocr识别账户信息返回
                case 112:
                    ALiOcrInfo aliOcrInfo = (ALiOcrInfo) data.getSerializableExtra("key_ali_ocr_info");
                    // pictureType and filePath are kept for the later upload. The error count
                    // falls back to 1 when the extra is absent, which resets the OCR limit.
                    pictureType = data.getStringExtra("pictureType");
                    filePath = data.getStringExtra("filePath");
                    ocrErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1);
                    if (aliOcrInfo != null) {
                        queryBankForOcr(aliOcrInfo);
                    }
                    break;
                //图片上传操作
                case 68:
                    ArrayList<String> imageKey = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                    int submitPhotoStatus = data.getIntExtra("key_submit_iamge_upload_status", 100);
                    // Status 102 marks the licence as uploaded, while 101 and 100 clear the label;
                    // any other value leaves the label unchanged. The photo id is taken separately
                    // from the first returned key, and only when the list is non-empty.
                    if (submitPhotoStatus == 102) {
                        edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent));
                        edtExtraKhzm.setSelected(true);
                        edtExtraKhzm.setText(getResources().getString(R.string.lanzhi_mine_go_to_see));
                    } else if (submitPhotoStatus == 101) {
                        edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_no_complete));
                        edtExtraKhzm.setSelected(false);
                        edtExtraKhzm.setText("");
                    } else if (submitPhotoStatus == 100) {
                        edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(this, R.color.lanzhi_mine_photo_no_complete));
                        edtExtraKhzm.setSelected(false);
                        edtExtraKhzm.setText("");
                    }
                    if (ListUtils.size(imageKey) > 0) {
                        changeBankCardReqInfo.setCorporateOpeningLicensePhotoId(imageKey.get(0));
                    }
                    onDone();
                    break;
            }
        }

    }

    @Override
    public void showBankArray(BankArrayInfo bankArrayInfo) {
        // Only a non-empty list is stored, so checkBankAllowed can read element 0 of any stored
        // list. The first bank's name also becomes the request's khh value.
        if (bankArrayInfo != null && bankArrayInfo.yhlist != null && bankArrayInfo.yhlist.size() > 0) {
            this.bankArrayInfo = bankArrayInfo;
            changeBankCardReqInfo.setKhh(bankArrayInfo.yhlist.get(0).yhmc);
        }
    }

    @Override
    public void showChangeResult(ChangeBankCardResultInfo result) {

    }

    @Override
    public void showStores(List<OverviewStoreBean> data) {

    }

    @Override
    public void showSwitchState(boolean on) {
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Example: with name, number and bank filled but no licence photo id, the button stays
     * disabled; once case 68 returns a key, this call enables it.
     */
    private void onDone() {
        if (TextUtils.isEmpty(changeBankCardReqInfo.getCorporateAccount()) || TextUtils.isEmpty(changeBankCardReqInfo.getCorporateAccountNo()) || TextUtils.isEmpty(changeBankCardReqInfo.getCorporateOpenBank()) ||
                TextUtils.isEmpty(changeBankCardReqInfo.getCorporateOpeningLicensePhotoId())){
            mCommitButton.setEnabled(false);
        }else {
            mCommitButton.setEnabled(true);
        }
    }

    /**
     * 根据ocr查询银行信息
     */
    private void queryBankForOcr(final ALiOcrInfo aliOcrInfo) {
        // Looks up banks by the OCR bank name khhmc. The first match, or null when the list is
        // empty, goes to applyOcrInfo; a failed lookup changes nothing.
        UploadHelper.loadBankArray(this, aliOcrInfo.khhmc, true, new UploadHelper.BankArrayCallback() {
            @Override
            public void onSuccess(BankArrayInfo info) {
                if (info.yhlist != null && info.yhlist.size() >= 1) {
                    BankInfo bankInfo = info.yhlist.get(0);
                    applyOcrInfo(bankInfo, aliOcrInfo);
                } else {
                    applyOcrInfo(null, aliOcrInfo);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 应用Ocr结果
     */
    private void applyOcrInfo(BankInfo bankInfo, ALiOcrInfo aliOcrInfo) {
        // With no matching bank, the OCR result is discarded and a toast is shown. A rejected bank
        // is discarded silently here because checkBankAllowed shows its own dialog.
        if (bankInfo != null) {
            if (!checkBankAllowed(bankInfo.yhbh)) {
                return;
            }
            // If any of the four form labels already holds text, the user must confirm before OCR
            // data overwrites it; without confirmation the form and the request stay as they were.
            if (!TextUtils.isEmpty(edtExtraKhmc.getText().toString()) || !TextUtils.isEmpty(edtExtraJszh.getText().toString()) || !TextUtils.isEmpty(edtExtraKhyh.getText().toString()) || !TextUtils.isEmpty(edtExtraKhzm.getText().toString())) {
                SmartDialog.with(this).setMessage(getString(R.string.update_replace_content))
                        .setMessageTextColor(Color.parseColor("#0F1E35"))
                        .setMessageTextSize(16)
                        .setPositive(R.string.replace_content, dialog -> replaceOcrContent(bankInfo, aliOcrInfo, dialog))
                        .show();
            } else {
                fillOcrFields(bankInfo, aliOcrInfo);
            }
        } else {
            ToastUtils.showToast("未获取到数据");
        }
    }

    /**
     * 替换Ocr内容
     */
    private void replaceOcrContent(BankInfo bankInfo, ALiOcrInfo aliOcrInfo, Dialog dialog) {
        // The dialog is closed before the fields are filled.
        dialog.dismiss();
        fillOcrFields(bankInfo, aliOcrInfo);
    }

    /**
     * 填充Ocr字段
     */
    private void fillOcrFields(BankInfo bankInfo, ALiOcrInfo aliOcrInfo) {
        if (bankInfo != null) {
            edtExtraKhyh.setText(bankInfo.yhmc);
            changeBankCardReqInfo.setCorporateOpenBank(bankInfo.yhmc);
            changeBankCardReqInfo.setCorporateOpenBankCode(bankInfo.yhbh);
        } else {
            edtExtraKhyh.setText("");
            changeBankCardReqInfo.setCorporateOpenBank("");
            changeBankCardReqInfo.setCorporateOpenBankCode("");
        }
        // Setting the number text also fires onAccountNoChanged through the text binding. The
        // request is still set explicitly below for both name and number, since the name field's
        // handler stores nothing.
        edtExtraJszh.setText(aliOcrInfo.zh);
        edtExtraKhmc.setText(aliOcrInfo.mc);
        changeBankCardReqInfo.setCorporateAccount(aliOcrInfo.mc);
        changeBankCardReqInfo.setCorporateAccountNo(aliOcrInfo.zh);
        // The scanned image is uploaded as the licence photo, so one successful OCR pass can
        // satisfy all four onDone conditions without visiting the photo page.
        uploadBankCardPhoto(aliOcrInfo.filePath, "02");
    }

    /**
     * 上传ocr图片
     */
    private void uploadBankCardPhoto(String filePath, String photoId) {
        // Two paths are sent: the one from the OCR info and the filePath field stored from the OCR
        // result, together with the stored pictureType.
        UploadHelper.uploadFile(this, filePath, photoId, pictureType, this.filePath, "00", new UploadHelper.UploadCallback() {
            @Override
            public void onSuccess(FileUploadInfo fileUploadInfo) {
                // A null upload result leaves the previous photo id and label. onDone runs on both
                // success and failure, so the button reflects the current request.
                if (fileUploadInfo != null) {
                    changeBankCardReqInfo.setCorporateOpeningLicensePhotoId(fileUploadInfo.fjid);
                    edtExtraKhzm.setTextColor(ContextCompat.getColorStateList(ExtraInputActivity.this, R.color.colorAccent));
                    edtExtraKhzm.setSelected(true);
                    edtExtraKhzm.setText(getResources().getString(R.string.lanzhi_mine_go_to_see));
                }
                onDone();

            }

            @Override
            public void onFailure() {
                ToastUtils.showToast("银行卡照片上传失败");
                onDone();
            }
        });
    }

    /**
     * 检查选择的银行是否可用
     */
    private boolean checkBankAllowed(String bankCode) {
        // No stored bank list means no restriction. bankArrayInfo is stored only when its list is
        // non-empty, so get(0) here stays in range.
        if (bankArrayInfo == null || bankArrayInfo.yhlist.get(0) == null) {
            return true;
        }
        // && binds tighter than ||, so this reads "neither bgkzlhh nor yhkh is non-empty"; in that
        // case any bank is allowed.
        if (!(accountInfo.getBgkzlhh() != null && accountInfo.getBgkzlhh().length() > 0 || accountInfo.getYhkh() != null && accountInfo.getYhkh().length() > 0)) {
            return true;
        }
        // Otherwise the code must equal the first listed bank's yhbh. For example, with first bank
        // code "A", choosing "B" shows the dialog and returns false, while choosing "A" returns
        // true.
        if (!bankArrayInfo.yhlist.get(0).yhbh.equals(bankCode)) {
            ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder(this);
            builder.setContent("请使用指定开户银行进行变更");
            builder.setPositiveButton("我知道了", () -> onBankHintConfirmed());
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(true);
            ConfirmDialog2 mConfirmBankDialog = builder.build();
            mConfirmBankDialog.show();
            return false;
        }
        return true;
    }

    /**
     * 打开开户证明照片上传页
     */
    private void openLicensePhotoPicker() {
        // One upload slot with photo type "07", carrying the licence placeholder image and title.
        ArrayList<SubmitPhotoBean> submitPhotoBeans = new ArrayList<>(1);
        SubmitPhotoBean submitPhotoBean = new SubmitPhotoBean(R.drawable.lanzhi_mine_upload_default_khzm,
                R.string.lanzhi_mine_upload_company_card_photo,
                "07");
        submitPhotoBeans.add(submitPhotoBean);
        ArrayList<String> submitPhotoIds = new ArrayList<>();

        //根据edtExtraKhzm判断是否已上传照片
        if (!TextUtils.isEmpty(edtExtraKhzm.getText())) {
            // Label text means a photo id was recorded, so the page opens with that id cached;
            // otherwise it starts empty. Both routes return under request code 68.
            submitPhotoIds.add(changeBankCardReqInfo.getCorporateOpeningLicensePhotoId());
            SubmitPhotoRouter.startSubmitPhotoUploadWithCache(this, getResources().getString(R.string.lanzhi_mine_account_info),
                    submitPhotoBeans, submitPhotoIds, false, 68);
        } else {
            SubmitPhotoRouter.startSubmitPhotoUpload(this, getResources().getString(R.string.lanzhi_mine_account_info),
                    submitPhotoBeans, 68);
        }


    }

}
