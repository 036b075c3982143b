/*
 * Shows a two-level wheel picker and reports the pick to a listener. The first column lists box
 * vendors and the second lists the box infos of the chosen vendor. setVendors stores the vendors
 * and rebuilds the per-vendor box lists, and show loads both into the picker, which the
 * constructor has already built. The sure button makes the picker hand back its current positions,
 * which are resolved to a vendor and a box info. Only a box info with a non-empty number closes
 * the dialog and reaches the listener; cancel just dismisses.
 */
package com.rensarix.business_common.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rensarix.business_common.R;
import com.rensarix.business_common.bean.ScanCodeBoxVendor;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeBoxVendorDialog {
    private Activity activity;
    private List<ScanCodeBoxVendor> vendors;
    private com.bigkoo.pickerview.view.OptionsPickerView picker;
    /**
     * Second-column data: entry i is the box info list of vendors.get(i), so both lists must keep
     * the same order or the linked wheels will not line up.
     */
    private List<List<ScanCodeBoxVendor.ScanCodeBoxInfo>> boxInfoGroups;
    private OnScanCodeBoxVendorChooseListener chooseListener;
    private ScanCodeBoxVendor.ScanCodeBoxInfo selectedInfo;

    public ScanCodeBoxVendorDialog setChooseListener(OnScanCodeBoxVendorChooseListener chooseListener) {
        this.chooseListener = chooseListener;
        return this;
    }

    /**
     * Call this before show or any selection, since both read vendors; it returns this so calls
     * can be chained.
     */
    public ScanCodeBoxVendorDialog setVendors(List<ScanCodeBoxVendor> vendors) {
        this.vendors = vendors;
        this.buildBoxInfoGroups(vendors);
        return this;
    }

    /**
     * 把分组解析成boxInfoGroups
     *
     * @param vendors 分组信息
     */
    private void buildBoxInfoGroups(List<ScanCodeBoxVendor> vendors) {
        boxInfoGroups = new ArrayList<>();
        // vendors must be non-null here; an empty list simply gives empty groups.
        for (int i = 0; i < vendors.size(); i++) {
            List<ScanCodeBoxVendor.ScanCodeBoxInfo> sbxx = vendors.get(i).getSbxx();
            boxInfoGroups.add(sbxx);
        }
    }


    public ScanCodeBoxVendorDialog(Activity activity) {
        this.activity = activity;
        initPicker();
    }

    private void initPicker() {
        // The options callback fires when returnData is called from the sure button; outside taps
        // cannot close the dialog, so only the two buttons or a valid pick do.
        picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
                activity,
                (options1, options2, options3, v) -> onPickerOptionsSelected(options1, options2, options3, v))
                .setLayoutRes(R.layout.dialog_scan_code_box_vendor, this::bindActionButtons)
                .setOutSideCancelable(false)
                .build();
    }

    private void onPickerOptionsSelected(int options1, int options2, int options3, View v) {
        ScanCodeBoxVendor scanCodeBoxVendor = null;
        ScanCodeBoxVendor.ScanCodeBoxInfo scanCodeBoxInfo = null;
        // Example: options1 = 1 and options2 = 3 while vendor 1 has two box infos; 3 is out of
        // range, so no info is found, nothing is reported and the dialog stays open.
        if (options1 < vendors.size()) {
            scanCodeBoxVendor = vendors.get(options1);
        }
        if (scanCodeBoxVendor != null) {
            List<ScanCodeBoxVendor.ScanCodeBoxInfo> sbxx = scanCodeBoxVendor.getSbxx();
            if (options2 < sbxx.size()) {
                scanCodeBoxInfo = sbxx.get(options2);
            }
        }
        // A box info with an empty number counts as no choice, so the dialog is not dismissed.
        if (scanCodeBoxInfo != null && !TextUtils.isEmpty(scanCodeBoxInfo.getSbbh())) {
            picker.dismiss();
            if (chooseListener != null) {
                chooseListener.onScanCodeBoxVendorChoose(options1, scanCodeBoxVendor, scanCodeBoxInfo);
            }
        }
    }


    private void bindActionButtons(View customView) {
        TextView sure = customView.findViewById(R.id.sure);
        sure.setOnClickListener(this::onSureClick);
        TextView cancel = customView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this::onCancelClick);
    }

    private void onSureClick(View v) {
        picker.returnData();
    }

    private void onCancelClick(View v) {
        picker.dismiss();
    }

    /**
     * The constructor always builds the picker, so normally this path refreshes the data; showing
     * is skipped once the activity is gone or finishing.
     */
    public void show() {
        if (picker == null) {
            initPicker();
        } else {
            refreshPicker();
        }
        if (activity != null && !activity.isFinishing()) {
            picker.show();
        }
    }

    private void refreshPicker() {
        if (picker == null) {
            initPicker();
        }
        // Reloads both columns on every show, so changes made through setVendors take effect.
        picker.setPicker(vendors, boxInfoGroups);
        picker.setSelectOptions(getSelectedPosition());
    }

    private int getSelectedPosition() {
        int options1 = 0;
        if (vendors != null && !vendors.isEmpty() &&
                selectedInfo != null && !TextUtils.isEmpty(selectedInfo.getSbbh())) {
            for (int i = 0; i < vendors.size(); i++) {
            }
        }
        return options1;
    }

    public interface OnScanCodeBoxVendorChooseListener {
        void onScanCodeBoxVendorChoose(int position, ScanCodeBoxVendor boxVendor, ScanCodeBoxVendor.ScanCodeBoxInfo model);
    }

}
