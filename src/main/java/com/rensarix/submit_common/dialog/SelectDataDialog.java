/*
 * Wraps a single-column options picker in a custom layout with a title and confirm and cancel
 * buttons. The picker is built once in the constructor. Each show method clears the shared
 * dataList, adds one document type, and shows the picker with the first row selected. On confirm,
 * the picker's chosen index is looked up in that same dataList and passed to the
 * DataSelectListener, so the list must not change between showing and confirming.
 */
package com.rensarix.submit_common.dialog;

import com.quaravel.libs.common.utils.CommonUtils;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quaravel.lib_bean.bean.SelectDataBean;
import com.quaravel.lib_bean.bean.TypeBean;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.listener.DataSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SelectDataDialog {
    /**
     * Shared by the show methods and the select callback. The index the picker reports is read
     * back from this list.
     */
    private List<SelectDataBean> dataList = new ArrayList<>();
    private OptionsPickerView<SelectDataBean> picker;
    private Activity activity;
    private String title;
    private TextView titleView;
    private DataSelectListener listener;
    public SelectDataDialog(Activity activity, String title, DataSelectListener listener) {
        this.activity = activity;
        this.title = title;
        this.listener = listener;
        createPicker();
    }

    private void createPicker() {
        picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker closes before the listener runs. options1 indexes dataList, which
                // holds the entries set by the last show call.
                picker.dismiss();
                if (listener != null) {
                    listener.onSelectDataListener(dataList.get(options1));
                }
            }
        })
                .setLayoutRes(R.layout.submit_common_select_data_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        titleView = v.findViewById(R.id.title);
                        titleView.setText(title);
                        // Confirm asks the picker to return its current selection, which reaches
                        // onOptionsSelect above. Cancel only dismisses the picker, so the listener
                        // is not called.
                        v.<TextView>findViewById(R.id.sure).setOnClickListener(view -> onSureClick(view));
                        v.<TextView>findViewById(R.id.cancel).setOnClickListener(view -> onCancelClick(view));
                    }

                    private void onSureClick(View v) {
                        picker.returnData();
                    }

                    private void onCancelClick(View v) {
                        picker.dismiss();
                    }
                })
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(activity.getResources().getColor(R.color.common_divider_light))
                .setOutSideCancelable(true)
                .build();
    }

    public void showIdCardOptions() {
        CommonUtils.hideSoftKeyboard(activity);

        // Clearing first stops options from an earlier call from staying in the list.
        dataList.clear();

        dataList.add(new SelectDataBean(TypeBean.ID_CARD.getName(), TypeBean.ID_CARD.getValue()));

        this.showOptions(dataList, 0);
    }

    public void showBusinessCertificateOptions() {
        CommonUtils.hideSoftKeyboard(activity);

        dataList.clear();

        dataList.add(new SelectDataBean(TypeBean.BUSINESS_CERTIFICATE.getName(), TypeBean.BUSINESS_CERTIFICATE.getValue()));

        this.showOptions(dataList, 0);
    }

    /**
     * Here list is dataList itself, so the picker and the select callback read the same entries.
     * The picker is normally already built by the constructor.
     */
    private void showOptions(List<SelectDataBean> list, int defaultPosition) {
        if (picker == null) {
            this.createPicker();
        }

        picker.setPicker(list);
        picker.setSelectOptions(defaultPosition);

        // Nothing is shown when the activity is null or finishing, but dataList still holds the
        // new options.
        if (activity != null && !activity.isFinishing()) {
            picker.show();
        }
    }

}
