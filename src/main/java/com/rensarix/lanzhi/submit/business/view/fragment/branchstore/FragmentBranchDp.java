/*
 * A branch-store form for a pay-code application: it collects two text fields, a start date and an
 * end date or long-term choice, a located business address and a shop-sign photo. The form writes
 * into the view model's shared payCodeText bean, which onActivityCreated binds along with the
 * session's PayCodeStateInfo before any watcher or click handler is wired. Text edits are copied
 * into that bean through debounced watchers, and each tap on a required view re-checks
 * isFormComplete to enable or disable the next button. The address comes from locate, which turns
 * a device fix into a LocationBean, may ask the server for a district, and can then be edited in a
 * lazily built dialog. Submitting validates the input, asks the server to check the branch, and
 * only on success saves the input and navigates on with a photo bundle chosen by isBczzlx2.
 */
package com.rensarix.lanzhi.submit.business.view.fragment.branchstore;

import android.content.DialogInterface;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.CityInfo;
import com.quaravel.lib_bean.bean.LocationBean;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.submit.SubmitLocationDistrictInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoKeyDataBean;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoKeyUploadBean;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.SettingsLauncher;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.utils.TextFilterUtils;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.LocationUtil;
import com.rensarix.business_common.helper.CoordinateTransform;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.databinding.PayCodeBinding;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.base.BaseSubmitPhotoFragment;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.lib_widget.dialog.LoadingDialog;
import com.rensarix.lib_widget.dialog.SelectDateDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.submit_common.util.SubmitNavigator;
import com.rensarix.submit_common.util.SubmitPhotoDefaults;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import com.quaravel.libs.common.utils.IdCardUtils;

/**
 * 门店信息填写（子门店）。
 */
public class FragmentBranchDp extends BaseSubmitPhotoFragment<PayCodeApplyViewModel, PayCodeBinding> {

    /**
     * Row in the address dialog holding the street editor; shown only when the current location
     * still needs its street filled in.
     */
    LinearLayout addressLayout;
    /**
     * The same bean held by viewModel.payCodeText, taken in onActivityCreated; the watchers,
     * validateInput and saveInputToModel all read or write it.
     */
    PayCodeApplyBean.Text payText;
    /**
     * Session state for the application; its storeBranch is made non-null in onActivityCreated so
     * onSubmitClick can read storeBranch.ztId.
     */
    PayCodeStateInfo payCodeState;
    /**
     * Starts as an empty bean, is replaced by a new one on each fix handled by locate(true), and
     * is edited in place by confirmAddress.
     */
    LocationBean location = new LocationBean();
    private TextView addressText;
    private EditText addressEditor;
    private EditText numberEditor;
    /**
     * Built on the first showAddressDialog call and reused afterwards, so the editor fields below
     * stay null until then.
     */
    private SmartDialog addressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_branch_store_dp;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bean is read once here, so later writes through payText and through
        // viewModel.payCodeText.getValue() touch the same object as long as the LiveData value is
        // not replaced.
        payText = viewModel.payCodeText.getValue();
        binding.setText(payText);

        payCodeState = UserSession.getPayCodeStateInfo();
        if (payCodeState != null) {
            // Guarantees a non-null storeBranch whenever a state exists, because onSubmitClick
            // dereferences storeBranch.ztId.
            if (payCodeState.storeBranch == null) {
                payCodeState.storeBranch = new PayCodeStateInfo.SubStoreBean();
            }
            binding.setStateInfo(payCodeState);
        }

        binding.setStatus(viewModel);
        bindTextWatchers();
        initViewModel();

        // The 200 ms delay lets the layout attach before focus, cursor-to-end and the forced
        // keyboard are applied to the first field.
        binding.storeNameInput.postDelayed(() -> {
            binding.storeNameInput.requestFocus();
            binding.storeNameInput.setSelection(binding.storeNameInput.getText().length());
            showSoftKeyboard(getActivity());
        }, 200L);

        // Loads the city list that locate later searches by name to fill cityCode; if the list is
        // still empty when a fix arrives, cityCode stays "".
        viewModel.loadCityList();
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: punctuation in the
     * store name, a non-empty message from IdCardUtils.validate on the address input, a missing
     * city, wd or jd in payText, then punctuation in the detailed-address label.
     */
    public boolean validateInput() {
        if (StringUtils.containsPunctuation(binding.storeNameInput.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.verify_merchant_name));
            return false;
        }
        if (!TextUtils.isEmpty(IdCardUtils.validate(binding.addressInput.getText().toString().trim()))) {
            ToastUtils.showToast(R.string.please_input_correct_certificate_number);
            return false;
        }
        // City, wd and jd must be set in payText before submit; they are expected from
        // viewModel.fillLocation, so a form that was never located fails here.
        if (StringUtils.isBlankObject(payText.city) || StringUtils.isBlankObject(payText.wd) || StringUtils.isBlankObject(payText.jd)) {
            ToastUtils.showToast(R.string.location_params_missed_and_retry);
            return false;
        }
        if (StringUtils.containsPunctuation(binding.codeErrorLabel.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.verify_part_address));
            return false;
        }
        return true;
    }

    /**
     * Writes the trimmed fields back into payText and re-posts it, so observers of payCodeText see
     * the final values before navigation.
     */
    public void saveInputToModel() {
        payText.fzrxm = binding.storeNameInput.getText().toString().trim();
        payText.zjhm = binding.addressInput.getText().toString().trim();
        viewModel.payCodeText.setValue(payText);
    }

    public void bindTextWatchers() {
        // Waits 300 ms after the last keystroke before copying, so payText can lag behind the
        // screen; saveInputToModel re-reads both fields to cover that gap.
        RxViews.bindTextChangeDebounced(binding.storeNameInput, 300L, this,
                this::handleNameInput);
        RxViews.bindTextChangeDebounced(binding.addressInput, 300L, this,
                this::handleAddressInput);
    }

    private void handleNameInput(CharSequence input) {
        payText.fzrxm = input.toString().trim();
    }

    private void handleAddressInput(CharSequence input) {
        payText.zjhm = input.toString().trim();
    }

    /**
     * The next button needs all of these: both text inputs, the start-date text, one of the two
     * end-date toggles selected, the address label, and the photo field both non-empty and
     * selected.
     */
    public boolean isFormComplete() {
        return !TextUtils.isEmpty(binding.storeNameInput.getText())
                && !TextUtils.isEmpty(binding.addressInput.getText())
                && !TextUtils.isEmpty(binding.codeInput.getText().toString())
                && (binding.rootLayout.isSelected() || binding.contentLayout.isSelected())
                && !TextUtils.isEmpty(binding.addressLabel.getText())
                && !TextUtils.isEmpty(binding.phoneInput.getText())
                && binding.phoneInput.isSelected();
    }

    /**
     * Changes the button only when its state differs from isFormComplete(), so repeated taps with
     * no change do nothing.
     */
    private void updateSubmitButtonState() {
        if (binding.nextButton.isEnabled() != isFormComplete()) {
            binding.nextButton.setEnabled(isFormComplete());
        }
    }

    /**
     * Shows province, city and district on one label and street plus number on another, then picks
     * one hint in priority order: missing street, missing number, stored address over 50
     * characters, otherwise hidden.
     */
    private void refreshAddressDisplay() {
        binding.addressLabel.setText(location.province + location.city + location.district);
        binding.codeErrorLabel.setText(location.street + location.streetNumber);
        if (TextUtils.isEmpty(location.street)) {
            binding.titleLabel.setText("请完善街道详细地址");
            binding.titleLabel.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(location.streetNumber)) {
            binding.titleLabel.setText("请完善街道号");
            binding.titleLabel.setVisibility(View.VISIBLE);
        } else if (viewModel.payCodeText.getValue().address.length() > 50) {
            binding.titleLabel.setText("营业地址不能超过50个字");
            binding.titleLabel.setVisibility(View.VISIBLE);
        } else {
            binding.titleLabel.setVisibility(View.GONE);
        }
    }

    public void initViewModel() {
        // Every view from getRequiredViews re-checks the next button when tapped.
        TextStatusUtils.bindClickActions(this::refreshSubmitButton, getRequiredViews());

        // This start-date picker, unlike pickStartDate, also refreshes the next button after a
        // date is chosen.
        RxView.clicks(binding.codeInput).subscribe(v -> pickStartDateAndRefresh(v));

        bindDateToggles();

        RxViews.bindClick(binding.nextLabel, this, this::requestLocation);
        RxViews.bindClick(binding.codeErrorLabel, this, this::showAddressDialog);
        RxViews.bindClick(binding.phoneInput, this, this::openImagePicker);
        RxViews.bindClick(binding.nextButton, this, this::onSubmitClick);
    }

    private void refreshSubmitButton() {
        updateSubmitButtonState();
    }

    private void pickStartDate(Object unused) throws Exception {
        SelectDateDialog.show(getContext(), getResources().getString(R.string.start_time),
                viewModel.payCodeText.getValue().zjksrq, true,
                new SelectDateDialog.DateSelectListener() {
                    @Override
                    public void onChooseTimeFininsed(String result) {
                        binding.codeInput.setText(result);
                        viewModel.payCodeText.getValue().zjksrq =
                                EmployeeContractUtils.toSlashDate(result);
                    }

                    @Override
                    public void onChooseTimeCanceled() {
                    }
                });
    }

    /**
     * Shows the start-date picker seeded with the stored zjksrq; the field shows the picker's text
     * while the bean keeps the toSlashDate form.
     */
    private void pickStartDateAndRefresh(Object unused) throws Exception {
        SelectDateDialog.show(getContext(), getResources().getString(R.string.start_time),
                viewModel.payCodeText.getValue().zjksrq, true,
                new SelectDateDialog.DateSelectListener() {
                    @Override
                    public void onChooseTimeFininsed(String result) {
                        binding.codeInput.setText(result);
                        viewModel.payCodeText.getValue().zjksrq =
                                EmployeeContractUtils.toSlashDate(result);
                        updateSubmitButtonState();
                    }

                    @Override
                    public void onChooseTimeCanceled() {
                    }
                });
    }

    /**
     * Choosing an end date shows it in storeNameLabel, switches the selection from the long-term
     * toggle to the dated one, and stores the slash form in zjjsrq.
     */
    private void pickEndDate(Object unused) throws Exception {
        SelectDateDialog.show(getContext(), getResources().getString(R.string.end_time),
                viewModel.payCodeText.getValue().zjjsrq, false,
                new SelectDateDialog.DateSelectListener() {
                    @Override
                    public void onChooseTimeFininsed(String result) {
                        binding.storeNameLabel.setText(result);
                        binding.rootLayout.setSelected(false);
                        binding.contentLayout.setSelected(true);
                        viewModel.payCodeText.getValue().zjjsrq =
                                EmployeeContractUtils.toSlashDate(result);
                        updateSubmitButtonState();
                    }

                    @Override
                    public void onChooseTimeCanceled() {
                    }
                });
    }

    private void requestLocation() {
        locate(true);
    }

    /**
     * If the photo field already has text, the cached upload screen opens with the current main
     * file list; otherwise a fresh upload screen opens. Both use request code 4101, which
     * onActivityResult handles.
     */
    private void openImagePicker() {
        if (!TextUtils.isEmpty(binding.phoneInput.getText())) {
            SubmitNavigator.openPhotoUploadCached(getActivity(),
                    getResources().getString(R.string.dp_toolbar_title),
                    SubmitPhotoDefaults.shopSignPhotos(),
                    viewModel.getMainFileList(),
                    4101, getPageKey(), binding.phoneInput.getId(), false);
        } else {
            SubmitNavigator.openPhotoUpload(getActivity(),
                    getResources().getString(R.string.dp_toolbar_title),
                    SubmitPhotoDefaults.shopSignPhotos(),
                    4101, getPageKey(), binding.phoneInput.getId());
        }
    }

    /**
     * The keyboard is hidden first so it does not cover the loading dialog or toasts.
     */
    private void onSubmitClick() {
        CommonUtils.hideForceSoftKeyboard(getActivity());
        if (validateInput()) {
            // Sends the untrimmed field text to the server check; navigation happens only in
            // onSuccess, so a failed check keeps the user on this page.
            viewModel.judgeStoreBranch(payCodeState.storeBranch.ztId,
                    binding.storeNameInput.getText().toString(),
                    binding.addressInput.getText().toString(),
                    new PayCodeApplyViewModel.LoadingCallback() {
                        @Override
                        public void onSuccess() {
                            navigateToNext();
                        }

                        @Override
                        public void showLoading() {
                            LoadingDialog.show(getActivity());
                        }

                        @Override
                        public void hideLoading() {
                            LoadingDialog.close();
                        }
                    });
        }
    }

    /**
     * isBczzlx2 decides three things together: which tip photos are sent, whether the other or the
     * business file list is passed, and which of the two next screens is opened.
     */
    private void navigateToNext() {
        saveInputToModel();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_submit_photo_info",
                SubmitPhotoDefaults.certificateTipPhotos(payCodeState.isBczzlx2()));
        bundle.putSerializable("key_submit_iamge_id_info",
                payCodeState.isBczzlx2() ? viewModel.getOtherFileList()
                        : viewModel.getBusinessFileListCopy());
        Navigation.findNavController(binding.getRoot())
                .navigate(payCodeState.isBczzlx2() ? R.id.action_fragmentDp_to_fragmentZzDynamicNumber : R.id.action_fragmentDp_to_fragmentZz, bundle);
    }

    /**
     * Tapping any of these re-checks the next button, as wired in initViewModel.
     */
    public TextView[] getRequiredViews() {
        return new TextView[]{
                binding.storeNameInput, binding.addressInput,
                binding.addressLabel, binding.phoneInput
        };
    }

    /**
     * Long term stores the fixed end date "9999/12/31" and selects rootLayout over contentLayout;
     * onResume recognises that same string to restore this toggle.
     */
    private void selectLongTerm(Object unused) throws Exception {
        binding.rootLayout.setSelected(true);
        binding.contentLayout.setSelected(false);
        viewModel.payCodeText.getValue().zjjsrq = "9999/12/31";
        updateSubmitButtonState();
    }

    /**
     * The two end-date toggles are mutually exclusive: each path selects one and clears the other,
     * and isFormComplete needs at least one selected.
     */
    private void bindDateToggles() {
        RxView.clicks(binding.rootLayout).subscribe(v -> selectLongTerm(v));
        RxView.clicks(binding.contentLayout).subscribe(v -> pickEndDate(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the toggle state from the stored end date when the page comes back, e.g.
        // "9999/12/31" selects long term, and any other value is shown in dash form with the dated
        // toggle selected.
        if (!TextUtils.isEmpty(viewModel.payCodeText.getValue().zjjsrq)) {
            if (TextUtils.equals(viewModel.payCodeText.getValue().zjjsrq,
                    "9999/12/31")) {
                binding.rootLayout.setSelected(true);
                binding.contentLayout.setSelected(false);
            } else {
                binding.storeNameLabel.setText(EmployeeContractUtils.toDashDate(
                        viewModel.payCodeText.getValue().zjjsrq));
                binding.rootLayout.setSelected(false);
                binding.contentLayout.setSelected(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the existing photo list and status stay as
        // they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4101:
                ArrayList paths =
                        (ArrayList) data.getSerializableExtra("key_submit_iamge_id_info");
                // If the status extra is missing, 100 is used.
                int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                // Replaces the main file list with the returned paths, then applies the upload
                // status to the photo field's appearance.
                viewModel.setMainFileFromPathsCopy(paths);
                TextStatusUtils.applyStatus(binding.phoneInput, status);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPhotoKeyUpload(SubmitPhotoKeyUploadBean event) {
        // Only uploads keyed to R.id.edt_tzryzp change the main file list; other keys are ignored
        // here.
        if (event.getViewKey() == R.id.edt_tzryzp) {
            viewModel.setMainFileFromUpload(event.getImageUrlList());
        }
    }

    /**
     * Does nothing for a null activity or a missing input service; SHOW_FORCED opens the keyboard
     * even if the field was not tapped.
     */
    public static void showSoftKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Needs location permission and an enabled location service; each failure shows a reselect
     * hint and a dialog leading to the matching settings screen.
     */
    private void locate(boolean showError) {
        requestLocationPermission((granted, goSettings) -> {
            if (granted) {
                if (LocationUtil.instance.isLocationEnabled()) {
                    // The callback is registered before startLocationUpdates so the first fix is
                    // not missed.
                    LocationUtil.instance.addCallback(address -> {
                        if (address != null) {
                            // The fix is converted from WGS-84 to BD-09, and index 0 is used as
                            // longitude and index 1 as latitude below.
                            double[] bdLatLng = CoordinateTransform.wgs84ToBd09(
                                    address.getLongitude(), address.getLatitude());
                            // With true, a new LocationBean is built from the fix; with false,
                            // nothing is stored and the fix is only compared with the position
                            // already in payText.
                            if (showError) {
                                location = new LocationBean();
                                location.countryName = "中国";
                                location.province = TextUtils.isEmpty(address.getAdminArea()) ? "" : address.getAdminArea();
                                location.city = TextUtils.isEmpty(address.getLocality()) ? "" : address.getLocality();
                                location.cityCode = "";
                                if (!TextUtils.isEmpty(location.city) && !ListUtils.isEmpty(viewModel.cityList)) {
                                    // The loop does not stop at a match, so if the list has
                                    // duplicate names the last matching id is kept.
                                    for (CityInfo info : viewModel.cityList) {
                                        if (location.city.equals(info.getName())) {
                                            location.cityCode = String.valueOf(info.getId());
                                        }
                                    }
                                }
                                location.district = TextUtils.isEmpty(address.getSubLocality()) ? "" : address.getSubLocality();
                                location.street = TextUtils.isEmpty(address.getThoroughfare()) ? "" : address.getThoroughfare();
                                String streetNumber = "";
                                // If the helper returns a positive index, the text from there up
                                // to the next 号 becomes the street number and the part before it
                                // stays as the street; e.g. if it returns 3 for "中山路12号", the
                                // number is "12" and the street "中山路".
                                int numberStart = StringUtils.findHouseNumberStart(location.street);
                                if (numberStart > 0) {
                                    streetNumber = location.street.substring(numberStart, location.street.indexOf("号", numberStart));
                                    location.street = location.street.substring(0, numberStart);
                                }
                                // A sub-thoroughfare from the geocoder wins over the number split
                                // from the street.
                                location.streetNumber = TextUtils.isEmpty(address.getSubThoroughfare())
                                        ? streetNumber : address.getSubThoroughfare();
                                location.longitude = bdLatLng[0];
                                location.latitude = bdLatLng[1];
                                location.address = address.getAddressLine(0);
                                // An empty street marks the location as needing detail, which
                                // makes the address dialog show and focus the street editor.
                                location.needModifyDetail = TextUtils.isEmpty(location.street);

                                // With no district from the geocoder, the district list is fetched
                                // by coordinates; an empty reply falls back to "市本级", otherwise
                                // the first entry's name is used, and the view model and labels
                                // are updated only after that reply.
                                if (TextUtils.isEmpty(location.district)) {
                                    viewModel.loadDistrictList(location.longitude, location.latitude,
                                            new SubmitViewModel.DistrictCallback() {
                                                @Override
                                                public void result(List<SubmitLocationDistrictInfo> districts) {
                                                    if (ListUtils.isEmpty(districts)) {
                                                        location.district = "市本级";
                                                    } else {
                                                        location.district = districts.get(0).getQxmc();
                                                    }
                                                    viewModel.fillLocation(location);
                                                    refreshAddressDisplay();
                                                }
                                            });
                                } else {
                                    viewModel.fillLocation(location);
                                    refreshAddressDisplay();
                                }
                                binding.subtitleLabel.setVisibility(View.GONE);
                            } else {
                                // 当前位置与已填位置相距超过500米时提示重新选择
                                double distance = LocationUtil.instance.calculateDistance(
                                        bdLatLng[0], bdLatLng[1],
                                        Double.parseDouble(payText.wd), Double.parseDouble(payText.jd));
                                // A gap over 500 metres between the new fix and the stored
                                // position shows the reselect hint; anything closer hides it.
                                if (distance > 500) {
                                    binding.subtitleLabel.setText("请重新选择地址");
                                    binding.subtitleLabel.setVisibility(View.VISIBLE);
                                } else {
                                    binding.subtitleLabel.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A null address leaves the form as it was and offers a retry that
                            // calls locate again with the same flag.
                            SmartDialog.with(getActivity())
                                    .setTitle("获取位置信息失败，请重新定位")
                                    .setPositive(R.string.common_re_location, dialog -> {
                                        dialog.dismiss();
                                        locate(showError);
                                    })
                                    .show();
                        }
                    });
                    LocationUtil.instance.startLocationUpdates();
                } else {
                    binding.subtitleLabel.setText("请重新选择地址");
                    binding.subtitleLabel.setVisibility(View.VISIBLE);
                    SmartDialog.with(getActivity())
                            .setTitle("请开启定位服务")
                            .setMessage("我们需要您的位置信息才能继续服务，请点击“设置”去开启定位服务")
                            .setPositive("去设置", dialog -> {
                                dialog.dismiss();
                                LocationUtil.instance.openLocationSettings(getContext());
                            })
                            .show();
                }
            } else {
                binding.subtitleLabel.setText("请重新选择地址");
                binding.subtitleLabel.setVisibility(View.VISIBLE);
                SmartDialog.with(getActivity())
                        .setTitle("请开启定位权限")
                        .setMessage("请在设置->应用管理中打开权限，以便能够准确定位为您服务")
                        .setPositive("去设置", dialog -> {
                            dialog.dismiss();
                            SettingsLauncher.openAppSettings(getContext());
                        })
                        .show();
            }
        });
    }

    /**
     * The dialog and its watchers are built once; every call then reloads both editors and the
     * preview from the current location, so edits that were cancelled are discarded.
     */
    private void showAddressDialog() {
        if (addressDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.submit_common_input_dialog, null);
            addressText = view.findViewById(R.id.addressText);
            view.findViewById(R.id.cancelText).setOnClickListener(this::dismissAddressDialog);
            addressEditor = view.findViewById(R.id.addressEditor);
            addressLayout = view.findViewById(R.id.addressLayout);
            ImageView addressClear = view.findViewById(R.id.addressClear);
            ImageView streetClear = view.findViewById(R.id.numberClear);
            addressEditor.setOnFocusChangeListener((v, hasFocus) ->
                    toggleAddressClear(addressClear, v, hasFocus));
            addressEditor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // Stripping spaces calls setText, which runs this watcher again; the second
                    // pass finds no space and only updates the preview and clear icon.
                    if (s.toString().contains(" ")) {
                        addressEditor.setText(s.toString().replace(" ", ""));
                        addressEditor.setSelection(addressEditor.getText().length());
                    }
                    // The preview reads numberEditor, which is assigned further down; this is safe
                    // because the watcher first fires on the setText calls after the dialog is
                    // fully built.
                    addressText.setText(location.province + location.city
                            + location.district + s + numberEditor.getText());
                    addressClear.setVisibility(addressEditor.hasFocus()
                            && !TextUtils.isEmpty(addressEditor.getText()) ? View.VISIBLE : View.GONE);
                }
            });
            addressClear.setOnClickListener(this::clearAddress);
            numberEditor = view.findViewById(R.id.numberEditor);
            numberEditor.setOnFocusChangeListener((v, hasFocus) ->
                    toggleNumberClear(streetClear, v, hasFocus));
            numberEditor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().contains(" ")) {
                        numberEditor.setText(s.toString().replace(" ", ""));
                        numberEditor.setSelection(numberEditor.getText().length());
                    }
                    addressText.setText(location.province + location.city
                            + location.district + addressEditor.getText() + s.toString());
                    streetClear.setVisibility(numberEditor.hasFocus()
                            && !TextUtils.isEmpty(numberEditor.getText()) ? View.VISIBLE : View.GONE);
                }
            });
            streetClear.setOnClickListener(this::clearNumber);
            view.findViewById(R.id.confirmText).setOnClickListener(this::confirmAddress);
            addressDialog = SmartDialog.with(getActivity()).setCustomView(view);
            addressDialog.setOnDismissListener(dialog -> postHideInput(dialog));
        }
        // The street row shows only while the location needs its street filled in; otherwise only
        // the number can be edited.
        addressLayout.setVisibility(location.needModifyDetail ? View.VISIBLE : View.GONE);
        addressEditor.setText(location.street);
        // Cursor at the end of the text, capped at 50; e.g. a street of 8 characters puts it at 8.
        addressEditor.setSelection(Math.min(location.street.length(), 50));
        numberEditor.setText(location.streetNumber);
        numberEditor.setSelection(Math.min(location.streetNumber.length(), 50));
        addressText.setText(location.province + location.city + location.district
                + location.street + location.streetNumber);
        addressDialog.show();
        // Focus goes to whichever editor needs input, 200 ms after show so the dialog window is
        // ready for the keyboard.
        if (location.needModifyDetail) {
            addressEditor.postDelayed(this::focusAddressEditor, 200);
        } else {
            numberEditor.postDelayed(this::focusNumberEditor, 200);
        }
    }

    private void dismissAddressDialog(View v) {
        addressDialog.dismiss();
    }

    /**
     * The clear icon shows only while its editor has focus and some text; the text watcher applies
     * the same rule on each edit.
     */
    private void toggleAddressClear(ImageView clear, View v, boolean hasFocus) {
        clear.setVisibility(hasFocus && !TextUtils.isEmpty(addressEditor.getText())
                ? View.VISIBLE : View.GONE);
    }

    private void clearAddress(View v) {
        addressEditor.setText("");
    }

    private void toggleNumberClear(ImageView clear, View v, boolean hasFocus) {
        clear.setVisibility(hasFocus && !TextUtils.isEmpty(numberEditor.getText())
                ? View.VISIBLE : View.GONE);
    }

    private void clearNumber(View v) {
        numberEditor.setText("");
    }

    /**
     * Checks stop at the first failure: a missing street when one is needed, a missing number,
     * then invalid characters in either; the dialog stays open until all pass.
     */
    private void confirmAddress(View v) {
        String streetAddress = addressEditor.getText().toString();
        String streetNumber = numberEditor.getText().toString();
        if (location.needModifyDetail && TextUtils.isEmpty(streetAddress)) {
            ToastUtils.showToast("请输入街道地址");
        } else if (TextUtils.isEmpty(streetNumber)) {
            ToastUtils.showToast("请输入街道号");
        } else if (TextFilterUtils.containsInvalidChar(streetAddress)) {
            ToastUtils.showToast("街道地址不能包含特殊字符");
        } else if (TextFilterUtils.containsInvalidChar(streetNumber)) {
            ToastUtils.showToast("街道号不能包含特殊字符");
        } else {
            addressDialog.dismiss();
            location.street = streetAddress;
            location.streetNumber = streetNumber;
            // needModifyDetail is recomputed from the confirmed street so the next dialog shows
            // the street row only if it is still empty.
            location.needModifyDetail = TextUtils.isEmpty(location.street);
            // The confirmed location is pushed to the view model before the labels refresh,
            // because refreshAddressDisplay reads the stored address length.
            viewModel.fillLocation(location);
            refreshAddressDisplay();
        }
    }

    /**
     * Hiding is delayed 200 ms after dismiss so the dialog's window has gone before the keyboard
     * is hidden through the form's label.
     */
    private void postHideInput(DialogInterface dialog) {
        binding.codeErrorLabel.postDelayed(this::hideInput, 200L);
    }

    private void hideInput() {
        CommonUtils.hideInput(getActivity(), binding.codeErrorLabel);
    }

    /**
     * Runs from the delayed post in showAddressDialog, after the dialog has been shown.
     */
    private void focusAddressEditor() {
        addressEditor.requestFocus();
        CommonUtils.toggleKeyboard(getContext(), addressEditor);
    }

    private void focusNumberEditor() {
        numberEditor.requestFocus();
        CommonUtils.toggleKeyboard(getContext(), numberEditor);
    }

    @Override
    public void onPhotoKeyData(SubmitPhotoKeyDataBean bean) {
    }
}
