/*
 * Screen for editing one clerk authority's bill-query mode. The authority, mobile and sqid arrive
 * as intent extras, and three option rows select mode "0", "1" or "2", each showing its own marker
 * view. Mode "2" also carries a day count picked from 1 to 61 days. The choice is held in
 * queryBill and day and is also written into the authority object. submitSetting sends that object
 * to the presenter together with mobile, sqid and the day string, and a successful save shows a
 * toast and closes the screen.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.shop.presenter.ClerkSyQxSetPresenter;
import com.rensarix.commonui.view.HyxCommonButton;

import java.util.ArrayList;
import java.util.List;

public class ClerkSyQxSetActivity extends BaseActivity<ClerkSyQxSetPresenter> {

    private TextView log1View;
    private TextView log2View;
    private TextView log3View;
    private TextView dayTv;
    private TextView setDayTv;
    private HyxCommonButton confirmBtn;
    private RelativeLayout closeLayout, open1Layout, setDayLayout;

    /**
     * Built on first open and then reused; dayOptions is filled in the same step, so both stay
     * empty until the picker is first shown.
     */
    OptionsPickerView<String> pickerView = null;
    List<String> dayOptions = new ArrayList<>();

    // Selected option "0", "1" or "2"; only "2" submits the chosen day count
    private String queryBill = "0";
    /**
     * Day count as plain digits without the suffix. It stays 30 when the authority gives null or
     * the text "null".
     */
    private String day = "30";
    private ClerkAuthorityInfo.ClerkAuthority authority = null;


    private String mobile = "";
    private String sqid = "";


    /**
     * Started without a result, so the caller gets nothing back from this screen.
     */
    public static void start(Context context, ClerkAuthorityInfo.ClerkAuthority data, String mobile, String sqid) {
        Intent intent = new Intent(context, ClerkSyQxSetActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("mobile", mobile);
        intent.putExtra("sqid", sqid);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // A failed read, such as a cast error on the data extra, is swallowed. In that case
        // authority stays null and the fixed default title below is used.
        try {
            mobile = getIntent().getStringExtra("mobile");
            sqid = getIntent().getStringExtra("sqid");
            authority = (ClerkAuthorityInfo.ClerkAuthority) getIntent().getSerializableExtra("data");
        } catch (Exception e) {
        }
        log1View = findViewById(R.id.log_1);
        log2View = findViewById(R.id.log_2);
        log3View = findViewById(R.id.log_3);
        dayTv = findViewById(R.id.tv_day);
        setDayTv = findViewById(R.id.tv_set_day);
        confirmBtn = findViewById(R.id.btn);
        closeLayout = findViewById(R.id.tv_close);
        open1Layout = findViewById(R.id.tv_open1);
        setDayLayout = findViewById(R.id.layout_set_day);

        // Only mode "2" is copied into queryBill; for "0" and "1" the field keeps its "0" default.
        // This is harmless because submitSetting sends an empty day for both. Only the matching
        // marker is shown here, and the other markers are left as they are. An unknown mode
        // disables confirm.
        if (authority != null) {
            if (authority.queryBill.equals("0")) {
                log1View.setVisibility(View.VISIBLE);
                confirmBtn.setEnabled(true);
            } else if (authority.queryBill.equals("1")) {
                log2View.setVisibility(View.VISIBLE);
                confirmBtn.setEnabled(true);
            } else if (authority.queryBill.equals("2")) {
                queryBill = "2";
                log3View.setVisibility(View.VISIBLE);
                confirmBtn.setEnabled(true);
            } else {
                confirmBtn.setEnabled(false);
            }
            day = authority.day;
            // Covers both a missing day and the literal text "null".
            if (day == null || day.equals("null")) {
                day = "30";
            }
            // Shown with the same day suffix that the picker entries use, so the display matches a
            // picked entry.
            dayTv.setText(day + "日");
            setToolbarTitle(authority.gnmc);
        } else {
            setToolbarTitle("查看店铺收入");
        }
        this.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Each row click sets its mode through updateBillState.
        RxViews.bindClick(closeLayout, this, this::chooseCloseBill);
        RxViews.bindClick(open1Layout, this, this::chooseOpenBill);
        RxViews.bindClick(setDayLayout, this, this::chooseSetDayBill);
        RxViews.bindClick(setDayTv, this, this::onSetDayClick);
        RxViews.bindClick(confirmBtn, this, this::submitSetting);
    }

    private void chooseCloseBill() {
        updateBillState("0");
    }

    private void chooseOpenBill() {
        updateBillState("1");
    }

    private void chooseSetDayBill() {
        updateBillState("2");
    }

    private void onSetDayClick() {
        showDayPicker();
    }

    private void submitSetting() {
        String dayStr = "";
        // The day is sent only in mode "2". For example, mode "1" with day "45" still sends an
        // empty string.
        if (queryBill.equals("2")) {
            dayStr = day;
        }
        // The mode itself reaches the presenter through authority, which updateBillState keeps in
        // step with queryBill. On failure the screen stays open and this callback shows nothing.
        presenter.saveClerkAuthority(mobile, sqid, dayStr, authority, new ClerkSyQxSetPresenter.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    ToastUtils.showToast("设置成功");
                    finish();
                }
            }
        });
    }

    /**
     * Stores the mode in both the field and the authority, then shows exactly one marker for a
     * known mode. Any other string only disables confirm and leaves the markers unchanged.
     */
    public void updateBillState(String queryBill) {
        this.queryBill = queryBill;
        if (authority != null) {
            authority.queryBill = queryBill;
        }
        if (this.queryBill.equals("0")) {
            log1View.setVisibility(View.VISIBLE);
            log2View.setVisibility(View.GONE);
            log3View.setVisibility(View.GONE);
            confirmBtn.setEnabled(true);
        } else if (this.queryBill.equals("1")) {
            log1View.setVisibility(View.GONE);
            log2View.setVisibility(View.VISIBLE);
            log3View.setVisibility(View.GONE);
            confirmBtn.setEnabled(true);
        } else if (this.queryBill.equals("2")) {
            log1View.setVisibility(View.GONE);
            log2View.setVisibility(View.GONE);
            log3View.setVisibility(View.VISIBLE);
            confirmBtn.setEnabled(true);
        } else {
            confirmBtn.setEnabled(false);
        }
    }

    private void showDayPicker() {
        if (pickerView == null) {
            // The listener checks the index against the list size, then stores the number with the
            // suffix removed. For example, index 14 shows the entry for 15 and sets day to "15".
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (dayOptions.size() > options1) {
                        dayTv.setText(dayOptions.get(options1));
                        day = dayOptions.get(options1).replace("日", "");
                    }
                }
            });
            builder.setLayoutRes(R.layout.picker_bill_minute_options, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    // The custom layout's submit button calls returnData, which fires the select
                    // listener, and then dismisses. pickerView is assigned before the button can
                    // be tapped.
                    v.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerView.returnData();
                            pickerView.dismiss();
                        }
                    });
                }
            });
            pickerView = builder.build();
            // Entries run from 1 to 61 days, so an entry's index equals days minus 1.
            for (int i = 1; i <= 61; i++) {
                dayOptions.add(i + "日");
            }
            pickerView.setPicker(dayOptions);
            // Pre-selects the current day, so "30" becomes index 29. A non-numeric day keeps the
            // fallback of 31, which gives index 30.
            int selIndex = 31;
            try {
                selIndex = Integer.parseInt(day);
            } catch (Exception e) {
            }
            pickerView.setSelectOptions(selIndex - 1);
        }
        // Later opens reuse the picker with its last selection, because the pre-selection runs
        // only when the picker is first built.
        pickerView.show();
    }

    @Override
    public void initArguments() {
        // Assigns the presenter the base class holds; submitSetting reads it through the inherited
        // field.
        this.presenter = new ClerkSyQxSetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clerk_set;
    }
}
