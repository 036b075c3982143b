/*
 * Collects the details for opening a store and submits them through the view model: merchant name,
 * contact number, a three-level business category, storefront photos and an address taken from the
 * device location. Edits to the four required fields recheck completeness, which enables the
 * confirm button. A tap then runs validateInput, copies name and number into the shared bean,
 * applies, and after a successful apply performs merchant login before opening the success screen.
 * The category and photo screens return through onActivityResult under request codes 4099 and
 * 4102. The shared location field is written by requestLocation and the street dialog, and is read
 * by updateAddressHint.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quaravel.lib_bean.bean.CityInfo;
import com.quaravel.lib_bean.bean.LocationBean;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.submit.SubmitLocationDistrictInfo;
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
import com.rensarix.business_common.helper.CoordinateTransform;
import com.rensarix.commonui.dialog.PermissionDialog;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModelFactory;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.lanzhi.submit.databinding.AddressBaseBinding;
import com.rensarix.lib_widget.dialog.LoadingDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.submit_common.util.SubmitNavigator;
import com.rensarix.submit_common.util.SubmitPhotoDefaults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view model is a PayCodeApplyViewModel built in initViewModel, and the layout binding is
 * AddressBaseBinding.
 */
public class OpenStoreActivity extends BaseMVVMActivity<PayCodeApplyViewModel, AddressBaseBinding> {
    LinearLayout addressLayout;
    /**
     * Set to true only after applyPayCode reports success. Any later confirm tap then skips the
     * apply request and only retries merchant login.
     */
    private boolean hasSubmitted;
    /**
     * Taken from viewModel.payCodeText in initData and written back to it in saveInputToBean.
     * validateInput requires its city, wd and jd to be non-blank.
     */
    PayCodeApplyBean.Text categoryInfo;
    /**
     * Starts as an empty bean. Each successful location fix replaces it, and the street dialog
     * then edits its street fields in place.
     */
    LocationBean location = new LocationBean();

    /**
     * Built on the first showAddressDialog call and reused afterwards. addressText, addressEditor
     * and numberEditor belong to its custom view.
     */
    private SmartDialog addressDialog;
    private TextView addressText;
    private EditText addressEditor;
    private EditText numberEditor;

    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OpenStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initToolbar also starts loadCityList, so the city list used to match names to city codes
        // is requested before any location fix.
        initToolbar();
        bindClicks();

        initData();
    }

    private void initToolbar() {
        TextView titleText = findViewById(R.id.toolbar_title);
        titleText.setText("");
        // requestLocation reads viewModel.cityList through an emptiness check, so a fix that
        // arrives before the list has loaded simply gets no city code from it.
        viewModel.loadCityList();
    }

    private void refreshSubmitState() {
        updateSubmitEnabled();
    }

    private void bindClicks() {
        // Hands refreshSubmitState to TextStatusUtils together with the same four fields that
        // isInputComplete checks.
        TextStatusUtils.bindClickActions(this::refreshSubmitState, getRequiredFields());

        RxViews.bindClick(binding.categoryText, this, () -> chooseCategory());
        // A tap on the location text goes through the permission check, which leads to
        // requestLocation.
        RxViews.bindClick(binding.locationText, this, () -> checkLocationPermission());
        // Tapping the street text opens the dialog for the street and street number.
        RxViews.bindClick(binding.showPartText, this, this::showAddressDialog);
        // Tapping the photo entry opens the storefront photo upload screen.
        RxViews.bindClick(binding.categoryEditor, this, () -> chooseBusinessInfo());
        RxViews.bindClick(findViewById(R.id.img_back), this, this::finish);
        RxViews.bindClick(binding.confirmButton, this, () -> submit());
    }

    /**
     * 选择所属经营类目
     */
    private void chooseCategory() {
        // Request code 4099 is matched in onActivityResult, which copies the chosen category names
        // and refreshes categoryText.
        SubmitNavigator.openBusinessCategory(this, 4099);
    }

    /**
     * 申请定位权限
     */
    private void checkLocationPermission() {
        // When hasPermissions passes, the fix starts at once. Otherwise a PermissionDialog
        // explaining location use is shown first, and its confirm callback calls requestLocation,
        // which asks for the runtime permission itself.
        if(PermissionUtils.INSTANCE.hasPermissions(this,
                new String[]{})) {
            requestLocation();
        } else {
            String title = getString(R.string.res_app_name) + "开启定位权限用于附近店铺推荐、店铺地址等场景";
            new PermissionDialog(this, title, () -> {
                requestLocation();
                return null;
            }).show();
        }
    }

    /**
     * 选择经营资料
     */
    private void chooseBusinessInfo() {
        // When the photo entry already shows text, the view model's backup file list is passed so
        // the upload screen opens with it. Otherwise the screen opens without a list. Both
        // branches use request code 4102.
        if(!TextUtils.isEmpty(binding.categoryEditor.getText())) {
            SubmitNavigator.openPhotoUploadWithExample(
                    this,
                    getResources().getString(R.string.dpzp_toolbar_title),
                    SubmitPhotoDefaults.storefrontPhotos(),
                    viewModel.getMainFileListBackup(),
                    4102,
                    true
            );
        } else {
            SubmitNavigator.openPhotoUploadWithExample(
                    this,
                    getResources().getString(R.string.dpzp_toolbar_title),
                    SubmitPhotoDefaults.storefrontPhotos(),
                    4102,
                    true
            );
        }
    }

    /**
     * 校验并提交店铺信息
     */
    private void submit() {
        // The confirm button is enabled by isInputComplete alone, so a tap can still stop here.
        // validateInput then shows a toast or leaves a visible error tip.
        if (validateInput()) {
            saveInputToBean();
            submitStore();
        }
    }

    private void initData() {
        // Gives both the bean and the view model to the layout's data binding.
        categoryInfo = viewModel.payCodeText.getValue();
        binding.setPayText(categoryInfo);
        binding.setViewModel(viewModel);
    }

    private void updateSubmitEnabled() {
        boolean canSubmit = isInputComplete();
        // Calls setEnabled only when the state actually changes.
        if (binding.confirmButton.isEnabled() != canSubmit) {
            binding.confirmButton.setEnabled(canSubmit);
        }
    }

    /**
     * Checks only that the four fields are non-empty; their format and content are checked by
     * validateInput.
     */
    private boolean isInputComplete() {
        return !TextUtils.isEmpty(binding.merchantNameEditor.getText())
                && !TextUtils.isEmpty(binding.contactNumberEditor.getText())
                && !TextUtils.isEmpty(binding.categoryText.getText())
                && !TextUtils.isEmpty(binding.showAddressText.getText());
    }

    private TextView[] getRequiredFields() {
        return new TextView[]{
                binding.merchantNameEditor,
                binding.contactNumberEditor,
                binding.categoryText,
                binding.showAddressText
        };
    }

    /**
     * Runs the checks in order and returns false at the first failure: merchant name characters,
     * phone format, the two address error tips, the street text, and finally the location values
     * in categoryInfo.
     */
    private boolean validateInput() {
        if (StringUtils.containsPunctuation(binding.merchantNameEditor.getText().toString().trim())
            || TextFilterUtils.containsInvalidChar(binding.merchantNameEditor.getText())) {
            ToastUtils.showToast(getString(R.string.verify_merchant_name));
            return false;
        }
        if (!PhoneNumberValidator.isValidPhoneNumber(binding.contactNumberEditor.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.check_out_phone_num_format));
            return false;
        }
        // These two checks return without a toast, because the visible tip already shows the
        // message.
        if (binding.addressErrorTip.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (binding.addressDetailErrorTip.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (StringUtils.containsPunctuation(binding.showPartText.getText().toString().trim())
                || TextFilterUtils.containsInvalidChar(binding.showPartText.getText())) {
            ToastUtils.showToast(getString(R.string.verify_part_address));
            return false;
        }

        // city, wd and jd on the bean must all be set. Otherwise the user is asked to locate
        // again.
        if (StringUtils.isBlankObject(categoryInfo.city)
                || StringUtils.isBlankObject(categoryInfo.wd)
                || StringUtils.isBlankObject(categoryInfo.jd)) {
            ToastUtils.showToast(R.string.location_params_missed_and_retry);
            return false;
        }

        return true;
    }

    /**
     * Sets the category text only when all three names are present, joining them with single
     * spaces, for example "A B C". If any name is empty, the existing text stays.
     */
    private void fillCategoryName() {
        if (categoryInfo != null) {
            if (!TextUtils.isEmpty(categoryInfo.firstCategoryName)
                    && !TextUtils.isEmpty(categoryInfo.secondCategoryName)
                    && !TextUtils.isEmpty(categoryInfo.thirdCategoryName)) {
                binding.categoryText.setText(categoryInfo.firstCategoryName
                        + " "
                        + categoryInfo.secondCategoryName
                        + " "
                        + categoryInfo.thirdCategoryName);
            }
        }
    }

    private void updateAddressHint() {
        // The region line joins province, city and district with no separators. The detail line
        // joins street and streetNumber.
        binding.showAddressText.setText(location.province + location.city + location.district);
        binding.showPartText.setText(location.street + location.streetNumber);
        // The first matching case sets the tip text: missing street, then missing street number,
        // then an address longer than 50 characters on the view model's bean. Only when none of
        // them applies is the tip hidden, which validateInput requires.
        if(TextUtils.isEmpty(location.street)) {
            binding.addressDetailErrorTip.setText("请完善街道详细地址");
            binding.addressDetailErrorTip.setVisibility(View.VISIBLE);
        } else if(TextUtils.isEmpty(location.streetNumber)) {
            binding.addressDetailErrorTip.setText("请完善街道号");
            binding.addressDetailErrorTip.setVisibility(View.VISIBLE);
        } else if(viewModel.payCodeText.getValue().address.length() > 50) {
            binding.addressDetailErrorTip.setText("营业地址不能超过50个字");
            binding.addressDetailErrorTip.setVisibility(View.VISIBLE);
        } else {
            binding.addressDetailErrorTip.setVisibility(View.GONE);
        }
    }

    /**
     * 将控件上的信息保存到Bean中
     */
    private void saveInputToBean() {
        // Both values are trimmed. setValue posts the same bean back, so observers of payCodeText
        // receive it.
        categoryInfo.merchantName = binding.merchantNameEditor.getText().toString().trim();
        categoryInfo.contact_number = binding.contactNumberEditor.getText().toString().trim();
        viewModel.payCodeText.setValue(categoryInfo);
    }

    public void submitStore() {
        // After a successful apply, only the merchant login step runs again.
        if(hasSubmitted) {
            submitSuccess();
        } else {
            submitStoreRequest();
        }
    }

    private void submitStoreRequest() {
        // The loading dialog is shown and closed around the request. onSuccess sets hasSubmitted
        // before starting login, so a later tap does not send the apply request twice.
        viewModel.applyPayCode(categoryInfo, (new PayCodeApplyViewModel.LoadingCallback() {
            @Override
            public void onSuccess() {
                hasSubmitted = true;
                submitSuccess();
            }

            @Override
            public void showLoading() {
                LoadingDialog.show(OpenStoreActivity.this);
            }

            @Override
            public void hideLoading() {
                LoadingDialog.close();
            }
        }));
    }

    private void submitSuccess() {
        viewModel.merchantLogin((new PayCodeApplyViewModel.LoadingCallback() {
            @Override
            public void onSuccess() {
                // Posts EventMessage codes 4009 and 4010 with a null payload on the default
                // EventBus. It then opens the success screen, caches the bean and closes this
                // screen.
                EventBus.getDefault().post(new EventMessage<>(4009, null));
                EventBus.getDefault().post(new EventMessage<>(4010, null));
                OpenStoreSuccessActivity.start(OpenStoreActivity.this);
                saveCache();
                finish();
            }

            @Override
            public void showLoading() {
                LoadingDialog.show(OpenStoreActivity.this);
            }

            @Override
            public void hideLoading() {
                LoadingDialog.close();
            }
        }));
    }

    /**
     * 将信息保存至本地缓存
     */
    private void saveCache() {
        // Stores the whole bean as JSON under a fixed key, replacing any earlier entry.
        KvStore.getDefaultStore().encode("L2_baojian_save_info", GsonUtils.toJson(categoryInfo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored. For RESULT_OK, data is read without a null
        // check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4099) {
                // fillCategoryName reads its names from categoryInfo. It therefore shows the new
                // names only if copyCategoryNames wrote them into that same bean.
                PayCodeApplyBean.Text value  = (PayCodeApplyBean.Text) data.getSerializableExtra("key_business_category_info");
                viewModel.copyCategoryNames(value);
                fillCategoryName();
            } else if (requestCode == 4102) {
                ArrayList value  = (ArrayList) data.getSerializableExtra("key_submit_iamge_id_info");
                // The upload status falls back to 100 when the extra is absent, and is applied to
                // the photo entry's display.
                int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                viewModel.setMainFileFromPaths((List) value);
                TextStatusUtils.applyStatus(binding.categoryEditor, status);
            }
        }
    }

    @Override
    protected void initViewModel() {
        // Because ViewModelProvider is used, the view model is scoped to this activity and is
        // reused across configuration changes.
        ViewModelProvider.Factory factory = new PayCodeApplyViewModelFactory("");
        viewModel = new ViewModelProvider(this, factory).get(PayCodeApplyViewModel.class);
    }

    private void requestLocation() {
        // granted reports the runtime permission result. The error tip and the dialogs below cover
        // the cases where no fix can be attempted.
        requestLocationPermission((granted, shouldShowForever) -> {
            if(granted) {
                LoadingDialog.show(OpenStoreActivity.this);
                // The address callback is registered before startLocationUpdates is called, and it
                // closes the loading dialog on either outcome.
                if(LocationUtil.INSTANCE.isLocationEnabled()) {
                    LocationUtil.INSTANCE.addCallback(address -> {
                        LoadingDialog.close();
                        if(address != null) {
                            // bd[0] becomes the longitude and bd[1] the latitude in the location
                            // bean below.
                            double[] bd = CoordinateTransform.wgs84ToBd09(address.getLongitude(),address.getLatitude());
                            // A new bean replaces the old one, so street edits from an earlier fix
                            // are dropped.
                            location = new LocationBean();
                            location.countryName = "";
                            location.province = TextUtils.isEmpty(address.getAdminArea()) ? ""
                                    : address.getAdminArea();
                            location.city = TextUtils.isEmpty(address.getLocality()) ? "" : address.getLocality();
                            location.cityCode = "";
                            // Matches the city name exactly against the loaded list. A later match
                            // overwrites an earlier one, and cityCode stays empty when nothing
                            // matches.
                            if(!TextUtils.isEmpty(location.city) && !ListUtils.isEmpty(viewModel.cityList)) {
                                for(CityInfo cityInfo : viewModel.cityList) {
                                    if(location.city.equals(cityInfo.getName())) {
                                        location.cityCode = String.valueOf(cityInfo.getId());
                                    }
                                }
                            }
                            location.district = TextUtils.isEmpty(address.getSubLocality()) ? "" : address.getSubLocality();
                            location.street = TextUtils.isEmpty(address.getThoroughfare()) ? "" : address.getThoroughfare();
                            String streetNumber = "";
                            int index = StringUtils.findHouseNumberStart(location.street);
                            if(index > 0) {
                                streetNumber = location.street.substring(index, location.street.indexOf(""));
                                location.street = location.street.substring(0, index);
                            }
                            // The geocoder's sub-thoroughfare, when present, takes priority over
                            // any number taken from the street text.
                            location.streetNumber = TextUtils.isEmpty(address.getSubThoroughfare()) ? streetNumber : address.getSubThoroughfare();
                            location.longitude = bd[0];
                            location.latitude = bd[1];
                            location.address = address.getAddressLine(0);
                            // When the street is empty, the dialog shows the street row and
                            // focuses it.
                            location.needModifyDetail = TextUtils.isEmpty(location.street);
                            // With both district and cityCode known, the fix is used directly.
                            // Otherwise loadDistrictList is called with the converted coordinates
                            // to fill the gaps.
                            if(!TextUtils.isEmpty(location.district) && !TextUtils.isEmpty(location.cityCode)) {
                                viewModel.fillLocation(location);
                                updateAddressHint();
                            } else {
                                viewModel.loadDistrictList(location.longitude, location.latitude,
                                        new SubmitViewModel.DistrictCallback() {
                                            @Override
                                            public void result(List<SubmitLocationDistrictInfo> districtList) {
                                                // Only runs while cityCode is still blank. The first
                                                // entry's getCsbm is taken as the code along with
                                                // getShi as the city. When getCsbm is empty, getShi
                                                // is matched by name against cityList instead.
                                                if(StringUtils.isBlankObject(location.cityCode) && !ListUtils.isEmpty(districtList)) {
                                                    if(districtList.get(0).getCsbm() != null && districtList.get(0).getCsbm().length() > 0) {
                                                        location.city = districtList.get(0).getShi();
                                                        location.cityCode = districtList.get(0).getCsbm();
                                                    } else if(!StringUtils.isBlankObject(districtList.get(0).getShi())) {
                                                        for(CityInfo cityInfo : viewModel.cityList) {
                                                            if(districtList.get(0).getShi().equals(cityInfo.getName())) {
                                                                location.cityCode = String.valueOf(cityInfo.getId());
                                                                location.city = districtList.get(0).getShi();
                                                            }
                                                        }
                                                    }
                                                }
                                                // The district always comes from the first entry's
                                                // getQxmc. It is set to an empty string when the
                                                // list is empty.
                                                if(ListUtils.isEmpty(districtList)) {
                                                    location.district = "";
                                                } else {
                                                    location.district = districtList.get(0).getQxmc();
                                                }
                                                viewModel.fillLocation(location);
                                                updateAddressHint();
                                            }
                                        });
                            }
                            // The reselect tip is hidden as soon as a fix arrives, before any
                            // district lookup returns.
                            binding.addressErrorTip.setVisibility(View.GONE);
                        } else {
                            // With no address, the loading dialog closes and a retry button calls
                            // requestLocation again.
                            LoadingDialog.close();
                            SmartDialog.with(this)
                                    .setTitle("")
                                    .setPositive(R.string.common_re_location, dialog -> {
                                        dialog.dismiss();
                                        requestLocation();
                                    })
                                    .show();
                        }
                    });
                    LocationUtil.INSTANCE.startLocationUpdates();
                } else {
                    // 服务未开启且没有位置信息
                    binding.addressErrorTip.setText("请重新选择地址");
                    binding.addressErrorTip.setVisibility(View.VISIBLE);
                    SmartDialog.with(this)
                            .setTitle("请开启定位服务")
                            .setMessage("我们需要您的位置信息才能继续服务，请点击“设置”去开启定位服务")
                            .setPositive("", dialog -> {
                                dialog.dismiss();
                                LocationUtil.INSTANCE.openLocationSettings(this);
                            })
                            .show();
                }
            } else {
                // 未授予定位权限时
                binding.addressErrorTip.setText("请重新选择地址");
                binding.addressErrorTip.setVisibility(View.VISIBLE);
                SmartDialog.with(this)
                        .setTitle("请开启定位权限")
                        .setMessage("请在设置->应用管理中打开权限，以便能够准确定位为您服务")
                        .setPositive("", dialog -> {
                            dialog.dismiss();
                            SettingsLauncher.openAppSettings(this);
                        })
                        .show();
            }
        });
    }

    /**
     * The dialog view and its listeners are built once. Each call then refreshes the fields, the
     * preview and the focus from location.
     */
    private void showAddressDialog() {
        if(addressDialog == null) {
            View addressView = LayoutInflater.from(this).inflate(R.layout.submit_common_input_dialog, null);
            addressText = addressView.findViewById(R.id.addressText);
            addressView.findViewById(R.id.cancelText).setOnClickListener(v -> {
                addressDialog.dismiss();
            });
            addressEditor = addressView.findViewById(R.id.addressEditor);
            addressLayout = addressView.findViewById(R.id.addressLayout);
            ImageView addressClear = addressView.findViewById(R.id.addressClear);
            ImageView numberClear = addressView.findViewById(R.id.numberClear);
            addressEditor.setOnFocusChangeListener((v, hasFocus) -> {
                addressClear.setVisibility(hasFocus && !TextUtils.isEmpty(addressEditor.getText())
                        ? View.VISIBLE : View.GONE);
            });
            addressEditor.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Spaces are stripped out. setText fires this watcher once more with the
                    // cleaned text, and then the caret is moved to the end.
                    if(s.toString().contains(" ")) {
                        addressEditor.setText(s.toString().replace(" ", ""));
                        addressEditor.setSelection(addressEditor.getText().length());
                    }
                    // The preview joins the region parts with the current street and number, for
                    // example province + city + district + street + number.
                    addressText.setText(location.province + location.city + location.district + s + numberEditor.getText());
                    addressClear.setVisibility(addressEditor.hasFocus() && !TextUtils.isEmpty(addressEditor.getText())
                            ? View.VISIBLE : View.GONE);
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
            });
            addressClear.setOnClickListener(v -> {
                addressEditor.setText("");
            });
            numberEditor = addressView.findViewById(R.id.numberEditor);
            numberEditor.setOnFocusChangeListener((v, hasFocus) -> {
                numberClear.setVisibility(hasFocus && !TextUtils.isEmpty(numberEditor.getText())
                        ? View.VISIBLE : View.GONE);
            });
            numberEditor.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if(s.toString().contains(" ")) {
                        numberEditor.setText(s.toString().replace(" ", ""));
                        numberEditor.setSelection(numberEditor.getText().length());
                    }
                    addressText.setText(location.province + location.city + location.district + addressEditor.getText() + s.toString());
                    numberClear.setVisibility(numberEditor.hasFocus() && !TextUtils.isEmpty(numberEditor.getText())
                            ? View.VISIBLE : View.GONE);
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
            });
            numberClear.setOnClickListener(v -> {
                numberEditor.setText("");
            });
            addressView.findViewById(R.id.confirmText).setOnClickListener(v -> {
                String newAddress = addressEditor.getText().toString();
                String newNumber = numberEditor.getText().toString();
                // Street text is required only when needModifyDetail is set, while the number is
                // always required. Both are then checked for invalid characters. On success the
                // values go back into location, needModifyDetail is recomputed, and the address is
                // pushed to the view model and to the hint.
                if(location.needModifyDetail && TextUtils.isEmpty(newAddress)) {
                    ToastUtils.showToast("请输入街道地址");
                } else if(TextUtils.isEmpty(newNumber)) {
                    ToastUtils.showToast("请输入街道号");
                } else if(TextFilterUtils.containsInvalidChar(newAddress)) {
                    ToastUtils.showToast("街道地址不能包含特殊字符");
                } else if(TextFilterUtils.containsInvalidChar(newNumber)) {
                    ToastUtils.showToast("街道号不能包含特殊字符");
                } else {
                    addressDialog.dismiss();
                    location.street = newAddress;
                    location.streetNumber = newNumber;
                    location.needModifyDetail = TextUtils.isEmpty(location.street);
                    viewModel.fillLocation(location);
                    updateAddressHint();
                }
            });
            addressDialog = SmartDialog.with(this).setCustomView(addressView);
            addressDialog.setOnDismissListener(dialog -> {
                // Hides the keyboard 200 ms after the dialog closes, using showPartText as the
                // anchor view.
                binding.showPartText.postDelayed(this::hideKeyboard, 200);
            });
        }
        // The street row is shown only when the fix gave no street.
        addressLayout.setVisibility(location.needModifyDetail ? View.VISIBLE : View.GONE);
        addressEditor.setText(location.street);
        // Puts the caret at the end of the text, capped at 50 characters.
        addressEditor.setSelection(Math.min(location.street.length(), 50));
        numberEditor.setText(location.streetNumber);
        numberEditor.setSelection(Math.min(location.streetNumber.length(), 50));
        addressText.setText(location.province + location.city + location.district + location.street + location.streetNumber);
        addressDialog.show();
        // After 200 ms, once the dialog is showing, focus and the keyboard go to the street field
        // if it needs input, otherwise to the number field.
        if(location.needModifyDetail) {
            addressEditor.postDelayed(this::showAddressKeyboard, 200);
        } else {
            numberEditor.postDelayed(this::showNumberKeyboard, 200);
        }
    }

    private void hideKeyboard() {
        CommonUtils.hideInput(this, binding.showPartText);
    }

    private void showAddressKeyboard() {
        addressEditor.requestFocus();
        CommonUtils.toggleKeyboard(this, addressEditor);
    }

    private void showNumberKeyboard() {
        numberEditor.requestFocus();
        CommonUtils.toggleKeyboard(this, numberEditor);
    }
}
