/*
 * Collects the merchant details step of a submission: name, phone, merchant type, business
 * category, located address, licence photos and storefront photos. The shared SubmitInfo is taken
 * from the view model's LiveData when the view is ready, bound into the layout and then changed in
 * place by text watchers, chooser results and EventBus messages. A located address goes into the
 * location field, which may be completed by a district lookup or the employee's own city, and is
 * then pushed to the view model and shown. Validators show or hide error tips, and validateForm
 * treats those tips as state. The submit button is enabled only while isAllFilled holds, and it
 * leads to one of three next screens depending on the merchant type.
 */
package com.rensarix.lanzhi.submit.business.view.fragment;

import android.content.DialogInterface;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.CityInfo;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.LocationBean;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.submit.SubmitLocationDistrictInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoKeyDataBean;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.LocationUtil;
import com.quaravel.libs.common.utils.PermissionUtils;
import com.quaravel.libs.common.utils.PhoneNumberValidator;
import com.quaravel.libs.common.utils.SettingsLauncher;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.TextFilterUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.business_common.helper.CoordinateTransform;
import com.rensarix.business_common.helper.FileIdMapCache;
import com.rensarix.business_common.helper.UploadHelper;
import com.rensarix.commonui.dialog.PermissionDialog;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.base.BaseSubmitPhotoFragment;
import com.rensarix.lanzhi.submit.business.view.activity.ChooseMerchantTypeActivity;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.lanzhi.submit.databinding.MerchantInfoBinding;
import com.rensarix.lib_widget.dialog.LoadingDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.submit_common.util.SubmitNavigator;
import com.rensarix.submit_common.util.SubmitPhotoDefaults;
import com.rensarix.submit_common.util.TypeNames;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDp extends BaseSubmitPhotoFragment<SubmitViewModel, MerchantInfoBinding> {
    /**
     * The same object read from viewModel.submitInfoLiveData in onActivityCreated; listeners
     * change its fields directly and saveFormToModel sets it back into the LiveData.
     */
    SubmitInfo submitInfo;
    /**
     * This field and the two that follow are created on the first showAddressDialog call and
     * reused after that, so they are null until the dialog has been opened once.
     */
    private EditText numberEditor;
    private SmartDialog addressDialog;
    private EditText addressEditor;
    private TextView addressText;
    /**
     * Holds the street input row of the address dialog, which is shown only when
     * location.needModifyDetail is true.
     */
    LinearLayout addressLayout;
    /**
     * The working address for this screen. It starts empty, is replaced by viewModel.getLocation()
     * when SubmitInfo exists, and is replaced by a fresh bean on every refreshing location fix.
     */
    LocationBean location = new LocationBean();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant_dp;
    }

    @Override
    public void onPhotoKeyData(SubmitPhotoKeyDataBean data) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SubmitInfo must be read before it is bound or used, because each later step in this
        // method reads or writes its fields.
        submitInfo = viewModel.submitInfoLiveData.getValue();
        binding.setSubmitInfo(submitInfo);
        binding.setSubmitViewModel(viewModel);
        if (submitInfo != null) {
            location = viewModel.getLocation();
        }
        // Watchers and listeners are attached before the saved data is copied in, so the copied
        // values go through the same observers.
        bindTextWatchers();
        bindClickListeners();
        // Only a non-quick submission takes the one-time fill from saved data.
        if (!submitInfo.isQuick()) {
            loadSavedInfoOnce();
        }
        // Runs after the saved-data fill, so a saved contact number takes priority over the
        // session mobile number.
        if (TextUtils.isEmpty(submitInfo.merchantInfo.telephone)) {
            submitInfo.merchantInfo.telephone = UserSession.getMobile();
        }
        // The match check needs both values; when either is empty the category error tip keeps its
        // current state.
        if (!TextUtils.isEmpty(submitInfo.merchantInfo.compType) && !TextUtils.isEmpty(submitInfo.merchantInfo.classification)) {
            //检测当前已选择的商户类型和经营类别是否匹配
            checkMerchantCategory();
        }
        // The city list feeds applyAddress, which maps a located city name to a city id; until the
        // list arrives that mapping finds nothing and the district lookup fills the gap.
        viewModel.loadCityList();
    }

    /**
     * For merchantType "1" or "4" only, copies saved data in at most once, using an int flag in
     * the default KvStore: the fill runs while the flag reads 0 and the flag is then written as 1.
     * Any other merchant type is left untouched.
     */
    private void loadSavedInfoOnce() {
        if (TextUtils.equals("1", submitInfo.baseInfo.merchantType)) {
            if (KvStore.getDefaultStore().getInt("", 0) == 0) {
                fillFromSavedInfo();
                KvStore.getDefaultStore().encode("", 1);
            }
        } else if (TextUtils.equals("4", submitInfo.baseInfo.merchantType)) {
            if (KvStore.getDefaultStore().getInt("", 0) == 0) {
                fillFromSavedInfo();
                KvStore.getDefaultStore().encode("", 1);
            }
        }
    }

    /**
     * Parses stored JSON into PayCodeApplyBean.Text and copies the name, contact number, three
     * category names and the business code and type into SubmitInfo. An empty stored string copies
     * nothing.
     */
    private void fillFromSavedInfo() {
        String saveInfo = KvStore.getDefaultStore().getString("L2_baojian_save_info", "");
        if (!TextUtils.isEmpty(saveInfo)) {
            PayCodeApplyBean.Text info = GsonUtils.fromJson(saveInfo, PayCodeApplyBean.Text.class);
            submitInfo.merchantInfo.merchantName = info.merchantName;
            submitInfo.merchantInfo.telephone = info.contact_number;
            submitInfo.firstCategoryName = info.firstCategoryName;
            submitInfo.secondCategoryName = info.secondCategoryName;
            submitInfo.thirdCategoryName = info.thirdCategoryName;
            submitInfo.merchantInfo.classification = info.businessCode;
            submitInfo.merchantInfo.classificationName = info.businessType;
            // The address is all or nothing: it is copied only when both city id and district are
            // present; otherwise every address field is set to "" so that no partial address from
            // earlier input is left behind.
            if (!StringUtils.isBlankObject(info.cityid) && !StringUtils.isBlankObject(info.destrict)) {
                submitInfo.merchantInfo.cityName = info.city;
                submitInfo.merchantInfo.cityid = info.cityid;
                submitInfo.merchantInfo.provinceName = info.province;
                submitInfo.merchantInfo.areaName = info.destrict;

                submitInfo.merchantInfo.street = info.street;
                submitInfo.merchantInfo.streetNumber = info.streetNumberV2;
                // Coordinates are stored as strings by concatenation, for example a wd of 30.5
                // becomes "30.5".
                submitInfo.merchantInfo.latitude = info.wd + "";
                submitInfo.merchantInfo.longitude = info.jd + "";
                submitInfo.merchantInfo.businessAddress = info.address;
                submitInfo.merchantInfo.partAddress = info.partAddress;
            } else {
                submitInfo.merchantInfo.cityName = "";
                submitInfo.merchantInfo.cityid = "";
                submitInfo.merchantInfo.provinceName = "";
                submitInfo.merchantInfo.areaName = "";
                submitInfo.merchantInfo.street = "";
                submitInfo.merchantInfo.streetNumber = "";
                submitInfo.merchantInfo.latitude = "";
                submitInfo.merchantInfo.longitude = "";
                submitInfo.merchantInfo.businessAddress = "";
                submitInfo.merchantInfo.partAddress = "";
            }

            // The saved main file id is mapped to a local path through FileIdMapCache; the photo
            // is re-uploaded only when that path is known.
            String mainFile = FileIdMapCache.INSTANCE.getFilePath(info.mainFile);
            if (!TextUtils.isEmpty(mainFile)) {
                //上传保存的主图作为门头照
                uploadStoreHeadPhoto(mainFile);
            }
        }
    }

    //获取地址
    private void locateAddress(boolean isAutoLocate) {
        // The boolean travels through the permission callback into handleLocationResult and
        // applyAddress. True rebuilds the address from the fix; false only checks the fix against
        // the stored coordinates.
        requestLocationPermission((granted, denied) -> handleLocationResult(isAutoLocate, granted, denied));
    }

    /**
     * Handles the permission outcome. When permission is granted and location services are on, it
     * shows a loading dialog and starts updates, and the dialog is closed in applyAddress. When
     * services are off, or permission is denied, it shows the address error tip together with a
     * dialog that opens the matching settings page. If neither flag is set, nothing happens.
     */
    private void handleLocationResult(boolean isRefreshAddress, boolean granted, boolean denied) {
        if (granted) {
            LoadingDialog.show(requireContext());
            if (LocationUtil.instance.isLocationEnabled()) {
                LocationUtil.instance.addCallback(address -> applyAddress(isRefreshAddress, address));
                LocationUtil.instance.startLocationUpdates();
            } else {
                LoadingDialog.close();
                binding.addressErrorTip.setText("请重新选择地址");
                binding.addressErrorTip.setVisibility(View.VISIBLE);
                SmartDialog.with(getActivity()).setTitle("请开启定位服务")
                        .setMessage("我们需要您的位置信息才能继续服务，请点击“设置”去开启定位服务")
                        .setPositive("", dialog -> openLocationSettings(dialog)).show();
            }
        } else if (denied) {
            binding.addressErrorTip.setText("请重新选择地址");
            binding.addressErrorTip.setVisibility(View.VISIBLE);
            SmartDialog.with(getActivity()).setTitle("请开启定位权限")
                    .setMessage("请在设置->应用管理中打开权限，以便能够准确定位为您服务")
                    .setPositive("", dialog -> openPermissionSettings(dialog)).show();
        }
    }

    /**
     * Closes the loading dialog opened in handleLocationResult and converts the fix from WGS-84 to
     * BD-09. The converted array holds the longitude at index 0 and the latitude at index 1, as
     * the assignments below show.
     */
    private void applyAddress(boolean isRefreshAddress, Address data) {
        LoadingDialog.close();
        if (data != null) {
            double[] ret = CoordinateTransform.wgs84ToBd09(data.getLongitude(), data.getLatitude());
            // Refresh mode builds a new LocationBean from the geocoded Address, mapping empty
            // parts to "".
            if (isRefreshAddress) {
                location = new LocationBean();
                location.countryName = "";
                location.province = TextUtils.isEmpty(data.getAdminArea()) ? "" : data.getAdminArea();
                location.city = TextUtils.isEmpty(data.getLocality()) ? "" : data.getLocality();
                location.cityCode = "";
                // Matches the geocoded city name against the loaded city list. The loop does not
                // stop at the first hit, so the last matching entry's id becomes the city code,
                // for example a match with id 12 gives "12".
                if (!TextUtils.isEmpty(location.city) && !ListUtils.isEmpty(viewModel.cityList)) {
                    for (CityInfo info : viewModel.cityList) {
                        if (location.city.equals(info.getName())) {
                            location.cityCode = String.valueOf(info.getId());
                        }
                    }
                }
                location.district = TextUtils.isEmpty(data.getSubLocality()) ? "" : data.getSubLocality();
                location.street = TextUtils.isEmpty(data.getThoroughfare()) ? "" : data.getThoroughfare();
                String streetNumber = "";
                // When a house-number position after the first character is found in the
                // thoroughfare, the street is cut before it and the rest is kept as the fallback
                // street number.
                int hyfIndex = StringUtils.findHouseNumberStart(location.street);
                if (hyfIndex > 0) {
                    streetNumber = location.street.substring(hyfIndex, location.street.indexOf(""));
                    location.street = location.street.substring(0, hyfIndex);
                }
                // A non-empty sub-thoroughfare from the geocoder takes priority over the number
                // split off the street.
                location.streetNumber = !TextUtils.isEmpty(data.getSubThoroughfare()) ? data.getSubThoroughfare() : streetNumber;
                location.longitude = ret[0];
                location.latitude = ret[1];
                location.address = data.getAddressLine(0);
                // With no street the address dialog must show its street row and focus it; see
                // showAddressDialog and onAddressConfirm.
                location.needModifyDetail = TextUtils.isEmpty(location.street);
                // A missing district or city code triggers a reverse district lookup using the
                // BD-09 coordinates. A complete address is published and shown immediately.
                if (TextUtils.isEmpty(location.district) || TextUtils.isEmpty(location.cityCode)) {
                    viewModel.queryDistricts(location.longitude, location.latitude, new SubmitViewModel.DistrictCallback() {
                        @Override
                        public void result(List<SubmitLocationDistrictInfo> districts) {
                            // An empty lookup result goes straight to initViewModel, which fills
                            // the blanks from the employee's own city and district.
                            if (ListUtils.isEmpty(districts)) {
                                initViewModel();
                            } else {
                                // The city code comes from the first result's csbm when that is
                                // non-empty; otherwise the first result's city name is matched
                                // against the city list, and again the last match wins.
                                if (StringUtils.isBlankObject(location.cityCode)) {
                                    if (!ListUtils.isEmpty(districts)) {
                                        if (districts.get(0).getCsbm() != null && districts.get(0).getCsbm().length() > 0) {
                                            Log.e("main", "----444");
                                            location.city = districts.get(0).getShi();
                                            location.cityCode = districts.get(0).getCsbm();
                                        } else {
                                            if (!StringUtils.isBlankObject(districts.get(0).getShi())) {
                                                for (CityInfo cityInfo : viewModel.cityList) {
                                                    if (districts.get(0).getShi().equals(cityInfo.getName())) {
                                                        Log.e("main", "----555");
                                                        location.cityCode = String.valueOf(cityInfo.getId());
                                                        location.city = districts.get(0).getShi();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A district already set by the geocoder is kept; only an empty
                                // one is taken from the first result's qxmc.
                                if (TextUtils.isEmpty(location.district)) {
                                    if (ListUtils.isEmpty(districts)) {
                                        location.district = "";
                                    } else {
                                        location.district = districts.get(0).getQxmc();
                                    }
                                }
                                // Called even after the lookup, so any field still blank is filled
                                // from the employee's record before the location is published.
                                initViewModel();
                            }
                        }
                    });
                } else {
                    viewModel.setLocation(location);
                    refreshAddressViews();
                }
                // The tip is hidden as soon as a fix arrives, even while the district lookup is
                // still pending.
                binding.addressErrorTip.setVisibility(View.GONE);
            } else {
                // 校验坐标误差
                boolean isOverDistance = LocationUtil.instance.calculateDistance(
                        ret[0], ret[1],
                        Double.parseDouble(submitInfo.merchantInfo.longitude), Double.parseDouble(submitInfo.merchantInfo.latitude)
                ) > 500;
                // The fix is compared with the coordinates already stored in merchantInfo, and a
                // distance above 500 from calculateDistance shows the address error tip, which
                // validateForm then treats as blocking.
                if (isOverDistance) {
                    binding.addressErrorTip.setText("请重新选择地址");
                    binding.addressErrorTip.setVisibility(View.VISIBLE);
                } else {
                    binding.addressErrorTip.setVisibility(View.GONE);
                }
            }
        } else {
            // A null fix offers a retry that keeps the same refresh mode.
            SmartDialog.with(getActivity())
                    .setTitle("")
                    .setPositive(R.string.common_re_location, dialog -> relocate(isRefreshAddress, dialog))
                    .show();
        }
    }

    /**
     * Dismisses the retry dialog first, then runs a new location request in the same mode.
     */
    private void relocate(boolean isRefreshAddress, Dialog dialog) {
        dialog.dismiss();
        locateAddress(isRefreshAddress);
    }

    /**
     * Dismisses the prompt, then opens the system location settings.
     */
    private void openLocationSettings(Dialog dialog) {
        dialog.dismiss();
        LocationUtil.instance.openLocationSettings(getContext());
    }

    /**
     * Dismisses the prompt, then opens this app's settings page so the permission can be granted.
     */
    private void openPermissionSettings(Dialog dialog) {
        dialog.dismiss();
        SettingsLauncher.openAppSettings(getContext());
    }

    /**
     * Fills a blank city code and city from the employee's bjkzcs record and a blank district from
     * its district name, then publishes the location and redraws the address views. Values that
     * are already present are kept.
     */
    public void initViewModel() {
        EmployeeInfo employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(UserSession.getUserId());
        // 定位未得到城市或区县时，使用员工所属的城市和区县
        if (StringUtils.isBlankObject(location.cityCode)) {
            location.cityCode = employeeInfo.bjkzcs.city;
            location.city = employeeInfo.bjkzcs.cityName;
        }
        if (StringUtils.isBlankObject(location.district)) {
            location.district = employeeInfo.bjkzcs.districtName;
        }
        viewModel.setLocation(location);
        refreshAddressViews();
    }

    /**
     * Passed to TextStatusUtils as the action run after a click on a required view, so the submit
     * button state is re-evaluated.
     */
    private void scheduleSubmitCheck() {
        updateConfirmButton();
    }

    /**
     * Binds immediate text validators, click handlers and the SubmitInfo observer. These
     * validators are separate from the debounced watchers in bindTextWatchers, which store values
     * in the model.
     */
    public void bindClickListeners() {
        TextStatusUtils.bindClickActions(this::scheduleSubmitCheck, getRequiredViews());
        RxViews.bindTextChange(binding.merchantNameInput, this, this::validateMerchantName);
        RxViews.bindTextChange(binding.phoneInput, this, this::validatePhone);
        RxViews.bindClick(binding.merchantTypeInput, this, this::openMerchantTypeChooser);
        RxViews.bindClick(binding.categoryText, this, this::openCategoryChooser);
        RxViews.bindClick(binding.locationText, this, this::onLocateClick);
        RxViews.bindClick(binding.categoryText2, this, this::showAddressDialog);
        RxViews.bindClick(binding.categoryInput, this, this::openShopPhotoPicker);
        RxViews.bindClick(binding.submitAddressInput, this, this::openDoorPhotoPicker);
        RxViews.bindClick(binding.submitButton, this, this::goToNextStep);
        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        viewModel.submitInfoLiveData.observe(getViewLifecycleOwner(), this::onSubmitInfoChanged);
    }

    /**
     * An empty name shows no tip. One to seven characters shows the too-short tip, for example
     * "abc" gives length 3. Longer names containing punctuation or invalid characters show the
     * format tip. The button state is re-checked in every case.
     */
    private void validateMerchantName(CharSequence sequence) {
        if (sequence.length() > 0 && sequence.length() < 8) {
            binding.nameErrorTip.setText(R.string.verify_merchant_name_too_short);
            binding.nameErrorTip.setVisibility(View.VISIBLE);
        } else if (StringUtils.containsPunctuation(sequence.toString()) || TextFilterUtils.containsInvalidChar(sequence)) {
            binding.nameErrorTip.setText(R.string.verify_merchant_name);
            binding.nameErrorTip.setVisibility(View.VISIBLE);
        } else {
            binding.nameErrorTip.setVisibility(View.GONE);
        }
        updateConfirmButton();
    }

    /**
     * An empty field shows no tip; only non-empty text that fails the phone validator shows the
     * format tip.
     */
    private void validatePhone(CharSequence sequence) {
        if (sequence.length() > 0 && !PhoneNumberValidator.isValidPhoneNumber(sequence.toString())) {
            binding.phoneErrorTip.setText(R.string.check_out_phone_num_format);
            binding.phoneErrorTip.setVisibility(View.VISIBLE);
        } else {
            binding.phoneErrorTip.setVisibility(View.GONE);
        }
        updateConfirmButton();
    }

    /**
     * Opens the type chooser with the current type, and passes whether merchantType is not "4".
     * The chosen type comes back through onTypeMessage.
     */
    private void openMerchantTypeChooser() {
        ChooseMerchantTypeActivity.Companion.start(
                getActivity(),
                submitInfo.merchantInfo.compType,
                !TextUtils.equals("4", submitInfo.baseInfo.merchantType));
    }

    /**
     * The category choice depends on the merchant type, so it is blocked until a type is set.
     * Request code 4099 is handled in onActivityResult.
     */
    private void openCategoryChooser() {
        if (TextUtils.isEmpty(submitInfo.merchantInfo.compType)) {
            ToastUtils.showToast("");
        } else {
            SubmitNavigator.openBusinessCategory(this, 4099, submitInfo.merchantInfo.compType);
        }
    }

    /**
     * With permission already held, a refreshing location request starts at once. Otherwise an
     * explanation dialog runs the same request from its callback, which returns null as its
     * required result.
     */
    private void onLocateClick() {
        if (PermissionUtils.INSTANCE.hasPermissions(getContext(), new String[]{})) {
            locateAddress(true);
        } else {
            new PermissionDialog(
                    getContext(),
                    getString(R.string.res_app_name) + "开启定位权限用于附近店铺推荐、店铺地址等场景",
                    () -> {
                        locateAddress(true);
                        return null;
                    }
            ).show();
        }
    }

    /**
     * Text in the licence field means photos were set before, so the cached page opens with the
     * current photos. Otherwise a fresh upload page opens. Both use request code 4101.
     */
    private void openShopPhotoPicker() {
        if (!TextUtils.isEmpty(binding.categoryInput.getText())) {
            SubmitNavigator.openPhotoUploadCached(getActivity(),
                    getResources().getString(R.string.dp_toolbar_title),
                    SubmitPhotoDefaults.businessLicensePhotos(),
                    viewModel.getLawyerExpandPhotos(),
                    4101,
                    getPageKey(),
                    binding.categoryInput.getId(), false);
        } else {
            SubmitNavigator.openPhotoUpload(getActivity(),
                    getResources().getString(R.string.dp_toolbar_title),
                    SubmitPhotoDefaults.businessLicensePhotos(),
                    4101,
                    getPageKey(),
                    binding.categoryInput.getId());
        }
    }

    /**
     * Works like the licence picker, but offers the default storefront photos for the current
     * merchant type, uses the current store photos when text is present, and uses request code
     * 4102.
     */
    private void openDoorPhotoPicker() {
        if (!TextUtils.isEmpty(binding.submitAddressInput.getText())) {
            SubmitNavigator.openPhotoUploadCached(getActivity(),
                    getResources().getString(R.string.dp_toolbar_title),
                    SubmitPhotoDefaults.merchantPhotos(submitInfo.merchantInfo.compType),
                    viewModel.getStorePhotos(),
                    4102,
                    getPageKey(),
                    binding.submitAddressInput.getId(), false);
        } else {
            SubmitNavigator.openPhotoUpload(getActivity(),
                    getResources().getString(R.string.dp_toolbar_title),
                    SubmitPhotoDefaults.merchantPhotos(submitInfo.merchantInfo.compType),
                    4102,
                    getPageKey(),
                    binding.submitAddressInput.getId());
        }
    }

    /**
     * Hides the keyboard and stops silently when validation fails; otherwise it saves the form
     * before navigating, so the next screen reads current values.
     */
    private void goToNextStep() {
        CommonUtils.hideForceSoftKeyboard(getActivity());
        if (validateForm()) {
            saveFormToModel();
            // Small-stall merchants go to the QR screen only when quick mode and quick
            // authorisation are both present, and to the Jyz screen otherwise; every other type
            // goes to Zz.
            if (TypeBean.SMALL_STALL.getValue().equals(submitInfo.merchantInfo.compType)) {// 小商户
                if (submitInfo.isQuick() && submitInfo.hasQuickAuth()) {
                    Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentDp_to_fragmentQr, null);
                } else {
                    Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentDp_to_fragmentJyz, null);
                }
            } else {
                Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentDp_to_fragmentZz, null);
            }
        }
    }

    /**
     * Ignores its parameter and reads the LiveData again. Under electronic authorisation it locks
     * the merchant type field: it shows the type name, removes the arrow drawables and disables
     * the view.
     */
    private void onSubmitInfoChanged(SubmitInfo submitInfo) {
        if (viewModel.isElectronicAuth()) {
            this.submitInfo = viewModel.submitInfoLiveData.getValue();
            binding.merchantTypeInput.setText(TypeNames.getMerchantTypeName(this.submitInfo.merchantInfo.compType));
            binding.merchantTypeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.merchantTypeInput.setEnabled(false);
        }
    }

    /**
     * These views are handed to TextStatusUtils.bindClickActions, so a click on any of them
     * re-checks the submit button.
     */
    public TextView[] getRequiredViews() {
        return new TextView[]{binding.merchantTypeInput, binding.categoryText, binding.submitAddressText, binding.categoryInput, binding.submitAddressInput};
    }

    /**
     * Checks run in order and the first failure returns false. Category, address and
     * address-detail problems are read from the visibility of their error tips, so those tips must
     * be kept current by the methods that set them.
     */
    public boolean validateForm() {
        // The trimmed name must have at least 8 characters, matching the short-name tip in
        // validateMerchantName.
        if (binding.merchantNameInput.getText().toString().trim().length() < 8) {
            return false;
        }
        if (StringUtils.containsPunctuation(binding.merchantNameInput.getText().toString().trim()) || TextFilterUtils.containsInvalidChar(binding.merchantNameInput.getText())) {
            return false;
        }
        if (binding.categoryErrorTip.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (binding.addressErrorTip.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (binding.addressDetailErrorTip.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Both the region line and the street line must hold text; both are written by
        // refreshAddressViews.
        if (binding.submitAddressText.getText().toString().length() == 0 || binding.categoryText2.getText().toString().length() == 0) {
            return false;
        }
        if (!PhoneNumberValidator.isValidPhoneNumber(binding.phoneInput.getText().toString().trim())) {
            return false;
        }
        if (StringUtils.containsRestrictedSymbols(binding.categoryText2.getText().toString().trim()) || TextFilterUtils.containsInvalidChar(binding.categoryText2.getText())) {
            return false;
        }

        return true;
    }

    /**
     * Stores the trimmed name and phone, then sets the value back into the LiveData, which
     * notifies observers such as onSubmitInfoChanged, and saves a draft.
     */
    public void saveFormToModel() {
        submitInfo.merchantInfo.merchantName = binding.merchantNameInput.getText().toString().trim();
        submitInfo.merchantInfo.telephone = binding.phoneInput.getText().toString().trim();
        viewModel.submitInfoLiveData.setValue(submitInfo);
        viewModel.saveDraft();
    }

    /**
     * Each field writes to the model 300 ms after typing stops, so the model can briefly lag the
     * field; saveFormToModel copies both again before leaving the screen.
     */
    public void bindTextWatchers() {
        RxViews.bindTextChangeDebounced(binding.merchantNameInput, 300L, this, this::onMerchantNameChanged);
        RxViews.bindTextChangeDebounced(binding.phoneInput, 300L, this, this::onPhoneChanged);
    }

    private void onMerchantNameChanged(CharSequence sequence) {
        submitInfo.merchantInfo.merchantName = sequence.toString().trim();
    }

    private void onPhoneChanged(CharSequence sequence) {
        submitInfo.merchantInfo.telephone = sequence.toString().trim();
    }

    /**
     * Every text field must be non-empty. The licence photo requirement is met either by quick
     * mode with quick authorisation, or by a non-empty and selected licence view; the storefront
     * view must always be non-empty and selected.
     */
    public boolean isAllFilled() {
        return !TextUtils.isEmpty(binding.merchantNameInput.getText())
                && !TextUtils.isEmpty(binding.phoneInput.getText())
                && !TextUtils.isEmpty(binding.merchantTypeInput.getText())
                && !TextUtils.isEmpty(binding.categoryText.getText())
                && !TextUtils.isEmpty(binding.submitAddressText.getText())
                && !TextUtils.isEmpty(binding.categoryText2.getText())
                && ((submitInfo.isQuick() && submitInfo.hasQuickAuth()
                || (!TextUtils.isEmpty(binding.categoryInput.getText())) && binding.categoryInput.isSelected()))
                && !TextUtils.isEmpty(binding.submitAddressInput.getText())
                && binding.submitAddressInput.isSelected();
    }

    /**
     * Changes the button only when its state differs from isAllFilled, which is evaluated for the
     * test and again for the new value.
     */
    private void updateConfirmButton() {
        if (binding.submitButton.isEnabled() != isAllFilled()) {
            binding.submitButton.setEnabled(isAllFilled());
        }
    }

    /**
     * Shows the category only when all three level names are present, joined by single spaces, for
     * example "A B C"; otherwise the current text stays.
     */
    private void showCategoryText() {
        if (submitInfo != null
                && !TextUtils.isEmpty(submitInfo.firstCategoryName)
                && !TextUtils.isEmpty(submitInfo.secondCategoryName)
                && !TextUtils.isEmpty(submitInfo.thirdCategoryName)) {
            String info = submitInfo.firstCategoryName + " " + submitInfo.secondCategoryName + " " + submitInfo.thirdCategoryName;
            binding.categoryText.setText(info);
        }
    }

    /**
     * The region line is province, city and district with no separator, and the street line is
     * street plus number.
     */
    private void refreshAddressViews() {
        binding.submitAddressText.setText(location.province + location.city + location.district);
        binding.categoryText2.setText(location.street + location.streetNumber);
        // The detail tip shows the first problem found: a missing street, then a missing street
        // number, then a business address over 50 characters. The length check reads
        // businessAddress from the LiveData's SubmitInfo, not from location. A visible tip makes
        // validateForm fail.
        if (TextUtils.isEmpty(location.street)) {
            binding.addressDetailErrorTip.setText("请完善街道详细地址");
            binding.addressDetailErrorTip.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(location.streetNumber)) {
            binding.addressDetailErrorTip.setText("请完善街道号");
            binding.addressDetailErrorTip.setVisibility(View.VISIBLE);
        } else if (viewModel.submitInfoLiveData.getValue().merchantInfo.businessAddress.length() > 50) {
            binding.addressDetailErrorTip.setText("营业地址不能超过50个字");
            binding.addressDetailErrorTip.setVisibility(View.VISIBLE);
        } else {
            binding.addressDetailErrorTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry no data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A new category clears the category error tip without running the match check again.
            if (requestCode == 4099) {
                PayCodeApplyBean.Text dataObj = (PayCodeApplyBean.Text) data.getSerializableExtra("key_business_category_info");
                viewModel.setCategory(dataObj);
                showCategoryText();
                binding.categoryErrorTip.setVisibility(View.GONE);
            } else if (requestCode == 4101) {
                ArrayList<String> storePhotos = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                // A status of 100 is used when the result carries no status extra. The status is
                // applied to the field view, which isAllFilled reads through its text and selected
                // state.
                int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                viewModel.setLawyerExpandPhotos(storePhotos);
                TextStatusUtils.applyStatus(binding.categoryInput, status);
            } else if (requestCode == 4102) {
                ArrayList<String> storePhotos = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                viewModel.setStorePhotos(storePhotos);
                TextStatusUtils.applyStatus(binding.submitAddressInput, status);
            }
        }
    }

    //上传门头照
    private void uploadStoreHeadPhoto(String mainFile) {
        // Uploads the local file with type "02". On success the store photo list is set to four
        // slots with the uploaded id first and the other three empty, the id is also stored as the
        // store head photo, and status 101 is applied to the storefront field. A failed upload
        // changes nothing.
        UploadHelper.uploadFile(getActivity(), mainFile, "", "", mainFile, "02", new UploadHelper.UploadCallback() {
            @Override
            public void onSuccess(FileUploadInfo data) {
                ArrayList<String> storePhotos = new ArrayList<>();
                storePhotos.add(data.fjid);
                storePhotos.add("");
                storePhotos.add("");
                storePhotos.add("");
                viewModel.setStorePhotos(storePhotos);
                submitInfo.merchantInfo.storeHeadPhotoId = data.fjid;
                TextStatusUtils.applyStatus(binding.submitAddressInput, 101);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Asks the view model whether the merchant type and business code match. A loading dialog is
     * shown from start to finish, and a mismatch shows the category error tip that validateForm
     * blocks on.
     */
    private void checkMerchantCategory() {
        viewModel.checkIndustryMatch(
                submitInfo.merchantInfo.compType,
                submitInfo.merchantInfo.classification,
                new SubmitViewModel.IndustryCallback() {
                    @Override
                    public void onStart() {
                        LoadingDialog.show(getActivity());
                    }

                    @Override
                    public void onResult(boolean result) {
                        binding.categoryErrorTip.setVisibility(result ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        LoadingDialog.close();
                    }
                }
        );
    }

    /**
     * Handles only code 66667, whose data is the chosen type value as a string. Any value other
     * than small stall or enterprise is treated as individual.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTypeMessage(EventMessage message) {
        if (message.code == 66667) {
            TypeBean typeBean;
            String code = (String) message.data;
            if (TypeBean.SMALL_STALL.getValue().equals(code)) {
                typeBean = TypeBean.SMALL_STALL;
            } else if (TypeBean.ENTERPRISE.getValue().equals(code)) {
                typeBean = TypeBean.ENTERPRISE;
            } else {
                typeBean = TypeBean.INDIVIDUAL;
            }
            // 商户类型
            binding.merchantTypeInput.setText(typeBean.getName());
            submitInfo.merchantInfo.compType = typeBean.getValue();
            // For any merchantType other than "4", the choice also resets related fields. The
            // settle account type becomes personal, then small stall sets merchantType "2" and
            // clears every licence field, while the other types set legal-person authorisation,
            // merchantType "1" and the business certificate licence type.
            if (!"4".equals(submitInfo.baseInfo.merchantType)) {
                submitInfo.accountInfo.settleAccountType = TypeBean.PERSON_ACCOUNT.getValue();
                if (TypeBean.SMALL_STALL.getValue().equals(submitInfo.merchantInfo.compType)) {
                    submitInfo.baseInfo.merchantType = "2";
                    // 清空营业执照信息
                    submitInfo.licenseInfo.businessLicenseType = null;
                    submitInfo.licenseInfo.businessLicensePhotoId = null;
                    submitInfo.licenseInfo.businessLicenseName = null;
                    submitInfo.licenseInfo.businessLicenseCode = null;
                    submitInfo.licenseInfo.licenseTimeStart = null;
                    submitInfo.licenseInfo.licenseTimeEnd = null;
                    submitInfo.licenseInfo.mainBusiness = null;
                    submitInfo.licenseInfo.registeredCapital = null;
                    submitInfo.licenseInfo.businessLicenseAddress = null;
                } else {
                    submitInfo.accountInfo.authAccountType = TypeBean.LEGAL_PERSON.getValue();
                    submitInfo.baseInfo.merchantType = "1";
                    submitInfo.licenseInfo.businessLicenseType = TypeBean.BUSINESS_CERTIFICATE.getValue();
                }
            }
            // A type change can break an existing category choice, so the match is checked again
            // whenever a classification is set.
            if (!TextUtils.isEmpty(submitInfo.merchantInfo.classification)) {
                checkMerchantCategory();
            }
        }
    }

    //地址修改弹框
    private void showAddressDialog() {
        // The dialog and its views are built once and kept; later calls only refill and show them.
        if (null == addressDialog) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.submit_common_input_dialog, null);
            addressText = view.findViewById(R.id.addressText);
            view.findViewById(R.id.cancelText).setOnClickListener((v) -> onAddressCancel(v));
            addressEditor = view.findViewById(R.id.addressEditor);
            addressLayout = view.findViewById(R.id.addressLayout);
            ImageView addressClear = view.findViewById(R.id.addressClear);
            ImageView numberClear = view.findViewById(R.id.numberClear);
            addressEditor.setOnFocusChangeListener((v, hasFocus) -> updateAddressClear(addressClear, v, hasFocus));
            addressEditor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Spaces are removed. Setting the text fires this watcher again, and the
                    // second pass finds no space, so the loop ends there.
                    if (s.toString().contains(" ")) {
                        addressEditor.setText(s.toString().replace(" ", ""));
                        addressEditor.setSelection(addressEditor.getText().length());
                    }
                    // The preview joins the region with both editors. numberEditor is assigned
                    // further down, before any text is set in this dialog.
                    addressText.setText(location.province + location.city + location.district + s + numberEditor.getText());
                    addressClear.setVisibility(addressEditor.hasFocus() && !TextUtils.isEmpty(addressEditor.getText()) ? View.VISIBLE : View.GONE);
                }
            });
            addressClear.setOnClickListener(v -> clearAddressEditor(v));
            numberEditor = view.findViewById(R.id.numberEditor);
            numberEditor.setOnFocusChangeListener((v, hasFocus) -> updateNumberClear(numberClear, v, hasFocus));
            numberEditor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().contains(" ")) {
                        numberEditor.setText(s.toString().replace(" ", ""));
                        numberEditor.setSelection(numberEditor.getText().length());
                    }
                    addressText.setText(location.province + location.city + location.district + addressEditor.getText() + s.toString());
                    numberClear.setVisibility(numberEditor.hasFocus() && !TextUtils.isEmpty(numberEditor.getText()) ? View.VISIBLE : View.GONE);
                }
            });
            numberClear.setOnClickListener(v -> clearNumberEditor(v));
            view.findViewById(R.id.confirmText).setOnClickListener((v) -> onAddressConfirm(v));
            addressDialog = SmartDialog.with(getActivity()).setCustomView(view);
            addressDialog.setOnDismissListener(dialog -> onAddressDialogDismissed(dialog));
        }
        // Each show refills the editors from location, so unconfirmed edits from an earlier show
        // are discarded. The cursor position is capped at 50.
        addressLayout.setVisibility(location.needModifyDetail ? View.VISIBLE : View.GONE);
        addressEditor.setText(location.street);
        addressEditor.setSelection(Math.min(location.street.length(), 50));
        numberEditor.setText(location.streetNumber);
        numberEditor.setSelection(Math.min(location.streetNumber.length(), 50));
        addressText.setText(location.province + location.city + location.district + location.street + location.streetNumber);
        addressDialog.show();
        // Focus and the keyboard are delayed 200 ms so the dialog is showing first; the street
        // editor gets focus when the street is missing, otherwise the number editor does.
        if (location.needModifyDetail) {
            addressEditor.postDelayed(this::focusAddressEditor, 200);
        } else {
            numberEditor.postDelayed(this::focusNumberEditor, 200);
        }
    }

    /**
     * Closes the dialog without touching location; the dismiss listener then hides the keyboard.
     */
    private void onAddressCancel(View view) {
        addressDialog.dismiss();
    }

    /**
     * The clear icon shows only while the street editor has focus and holds text; the text watcher
     * applies the same rule.
     */
    private void updateAddressClear(ImageView addressClear, View v, boolean hasFocus) {
        addressClear.setVisibility(hasFocus && !TextUtils.isEmpty(addressEditor.getText()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Clearing the text fires the watcher, which updates the preview and hides the clear icon.
     */
    private void clearAddressEditor(View v) {
        addressEditor.setText("");
    }

    /**
     * The clear icon shows only while the number editor has focus and holds text; the text watcher
     * applies the same rule.
     */
    private void updateNumberClear(ImageView numberClear, View v, boolean hasFocus) {
        numberClear.setVisibility(hasFocus && !TextUtils.isEmpty(numberEditor.getText()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Clearing the text fires the watcher, which updates the preview and hides the clear icon.
     */
    private void clearNumberEditor(View v) {
        numberEditor.setText("");
    }

    /**
     * The street is required only when needModifyDetail is set, and the street number is always
     * required. Either value containing an invalid character is rejected with a toast. On success
     * the values are written to location, the flag is recomputed, and the location is published
     * and redrawn.
     */
    private void onAddressConfirm(View view) {
        String street = addressEditor.getText().toString();
        String streetNumber = numberEditor.getText().toString();
        if (location.needModifyDetail && TextUtils.isEmpty(street)) {
            ToastUtils.showToast("请输入街道地址");
        } else if (TextUtils.isEmpty(streetNumber)) {
            ToastUtils.showToast("请输入街道号");
        } else if (TextFilterUtils.containsInvalidChar(street)) {
            ToastUtils.showToast("街道地址不能包含特殊字符");
        } else if (TextFilterUtils.containsInvalidChar(streetNumber)) {
            ToastUtils.showToast("街道号不能包含特殊字符");
        } else {
            addressDialog.dismiss();
            location.street = street;
            location.streetNumber = streetNumber;
            location.needModifyDetail = TextUtils.isEmpty(location.street);
            viewModel.setLocation(location);
            refreshAddressViews();
        }
    }

    /**
     * Every dismissal, confirmed or cancelled, hides the keyboard after 200 ms.
     */
    private void onAddressDialogDismissed(DialogInterface dialog) {
        binding.categoryText2.postDelayed(this::hideAddressKeyboard, 200);
    }

    private void hideAddressKeyboard() {
        CommonUtils.hideInput(getActivity(), binding.categoryText2);
    }

    /**
     * Focuses the street editor and toggles the soft keyboard for it.
     */
    private void focusAddressEditor() {
        addressEditor.requestFocus();
        CommonUtils.toggleKeyboard(getContext(), addressEditor);
    }

    /**
     * Focuses the number editor and toggles the soft keyboard for it.
     */
    private void focusNumberEditor() {
        numberEditor.requestFocus();
        CommonUtils.toggleKeyboard(getContext(), numberEditor);
    }
}
