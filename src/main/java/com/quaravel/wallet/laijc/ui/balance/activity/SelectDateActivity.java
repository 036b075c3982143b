/*
 * Lets the user pick a start and an end in one of three modes and returns them, with the mode, to
 * the caller. The modes are a time range over yesterday and today, a day range, or a month range.
 * startForResult passes the mode, whether the time mode is hidden, and any earlier range.
 * initViews fills each mode's two text fields with defaults or that range and caps the pickers.
 * Tapping a field points the pickers at it through editStart, and each picker change writes back
 * into that field, so the texts are where the choice lives. The right toolbar button checks order
 * and span before setResult.
 */
package com.quaravel.wallet.laijc.ui.balance.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.wallet.laijc.R;


/**
 * 选择账单/轧差的日期：按时段("1")、按日("2")、按月("3")。
 * Returns start_date, end_date and current_type. Days go up to the day before yesterday and months
 * up to last month, the latest periods the bill headers page to; a time range covers yesterday
 * and today ("yyyy-MM-dd HH:mm").
 */
public class SelectDateActivity extends BaseToolbarActivity {

    TextView startTimeTv, endTimeTv, monthStartTimeTv, monthEndTimeTv, warnDatePick;
    TextView hourStartTimeTv, hourEndTimeTv, hourSelectTv, daySelectTv, monthSelectTv, timeEndTv;
    View startView, endView, hourSelectView, daySelectView, monthSelectView, splitLineView;
    LinearLayout startTimeLayout, monthStartTimeLayout, monthendTimeLayout, endTimeLayout, dayLayout, monthLayout;
    LinearLayout hourStartTimeLayout, hourEndTimeLayout, hourLayout, hourSelectLayout, daySelectLayout, monthSelectLayout;
    DatePicker datePickerDay, datePickerMonth;
    NumberPicker numberPickerLeft, numberPickerRight, numberPickerMin;

    /**
     * Holds "1" for time, "2" for day or "3" for month. It can be null until showType runs, which
     * then sets "2".
     */
    private String currentType;
    /** The start field is being edited (else the end field). */
    private boolean editStart = true;
    /**
     * Holds yesterday at index 0 and today at index 1, matching the 昨天/今天 entries of
     * numberPickerLeft.
     */
    private String[] hourDays;

    /**
     * noHour hides the time mode. startDate and endDate are applied only when both are non-empty,
     * and they must use the text format of the mode's fields.
     */
    public static void startForResult(Activity activity, int requestCode, String currentType, boolean noHour,
                                      String startDate, String endDate) {
        Intent intent = new Intent(activity, SelectDateActivity.class);
        intent.putExtra("current_type", currentType);
        intent.putExtra("no_hour", noHour);
        intent.putExtra("start_date", startDate);
        intent.putExtra("end_date", endDate);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_date;
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return "选择日期";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setRightText("确定");
        Intent intent = getIntent();
        String start = intent.getStringExtra("start_date");
        String end = intent.getStringExtra("end_date");
        currentType = intent.getStringExtra("current_type");
        // With the time mode hidden, a requested "1" becomes "2" so that the panel shown is never
        // the hidden one.
        if (intent.getBooleanExtra("no_hour", false)) {
            hourSelectLayout.setVisibility(View.GONE);
            if ("1".equals(currentType)) currentType = "2";
        }
        // Sets the defaults: both day fields to the day before yesterday, both month fields to
        // last month, and the time range from today 00:00 to now.
        String day = DateUtils.getDayBeforeYesterdayString();
        String month = DateUtils.getLastMonthString();
        String today = DateUtils.getCurrentDateTime("yyyy-MM-dd");
        startTimeTv.setText(day);
        endTimeTv.setText(day);
        monthStartTimeTv.setText(month);
        monthEndTimeTv.setText(month);
        hourStartTimeTv.setText(today + " 00:00");
        hourEndTimeTv.setText(DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm"));
        // An earlier range replaces only the fields of the current mode. A null mode falls to the
        // day fields, which is consistent with showType later choosing the day mode.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            TextView[] fields = "3".equals(currentType) ? new TextView[]{monthStartTimeTv, monthEndTimeTv}
                    : "1".equals(currentType) ? new TextView[]{hourStartTimeTv, hourEndTimeTv}
                    : new TextView[]{startTimeTv, endTimeTv};
            fields[0].setText(start);
            fields[1].setText(end);
        }

        // Each picker is capped at its default, so the latest day or month it offers is that
        // default.
        datePickerDay.setMaxDate(DateUtils.parseDate(day, "yyyy-MM-dd").getTime());
        datePickerMonth.setMaxDate(DateUtils.parseDate(month, "yyyy-MM").getTime());
        // The month picker is a DatePicker whose day spinner is found by the platform's own id and
        // hidden. If that id or view is not found, the day spinner stays visible.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View daySpinner = dayId == 0 ? null : datePickerMonth.findViewById(dayId);
        if (daySpinner != null) daySpinner.setVisibility(View.GONE);
        hourDays = new String[]{DateUtils.formatDate(DateUtils.getYesterday(), "yyyy-MM-dd"), today};
        // The left picker uses indexes 0 and 1, shown as 昨天 and 今天. The hour picker (0 to 23) and
        // minute picker (0 to 59) get null names, so they show plain numbers.
        initNumberPicker(numberPickerLeft, 1, new String[]{"昨天", "今天"});
        initNumberPicker(numberPickerRight, 23, null);
        initNumberPicker(numberPickerMin, 59, null);
        showType(currentType == null ? "2" : currentType);
    }

    private void initNumberPicker(NumberPicker picker, int max, String[] names) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
        // A change in any of the three pickers rebuilds the whole time text from all three current
        // values.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onHourPicked());
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        hourSelectLayout.setOnClickListener(v -> showType("1"));
        daySelectLayout.setOnClickListener(v -> showType("2"));
        monthSelectLayout.setOnClickListener(v -> showType("3"));
        startTimeLayout.setOnClickListener(v -> editField(true));
        endTimeLayout.setOnClickListener(v -> editField(false));
        monthStartTimeLayout.setOnClickListener(v -> editField(true));
        monthendTimeLayout.setOnClickListener(v -> editField(false));
        hourStartTimeLayout.setOnClickListener(v -> editField(true));
        hourEndTimeLayout.setOnClickListener(v -> editField(false));
        // DatePicker months are 0-based, hence m + 1; month index 0 is written as 01. The text
        // goes to whichever field editStart points at.
        datePickerDay.setOnDateChangedListener((view, y, m, d) ->
                (editStart ? startTimeTv : endTimeTv).setText(String.format("%04d-%02d-%02d", y, m + 1, d)));
        datePickerMonth.setOnDateChangedListener((view, y, m, d) ->
                (editStart ? monthStartTimeTv : monthEndTimeTv).setText(String.format("%04d-%02d", y, m + 1)));
    }

    /**
     * Switching mode clears the warning and always selects the start field, which also loads that
     * field's value into the pickers.
     */
    private void showType(String type) {
        currentType = type;
        hourLayout.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        dayLayout.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
        monthLayout.setVisibility("3".equals(type) ? View.VISIBLE : View.GONE);
        hourSelectView.setVisibility("1".equals(type) ? View.VISIBLE : View.INVISIBLE);
        daySelectView.setVisibility("2".equals(type) ? View.VISIBLE : View.INVISIBLE);
        monthSelectView.setVisibility("3".equals(type) ? View.VISIBLE : View.INVISIBLE);
        hourSelectTv.setSelected("1".equals(type));
        daySelectTv.setSelected("2".equals(type));
        monthSelectTv.setSelected("3".equals(type));
        warnDatePick.setText("");
        editField(true);
    }

    /** Points the pickers at the start or the end field of the shown type. */
    private void editField(boolean start) {
        // The setSelected calls only drive the start/end highlight. The branches below read the
        // chosen field's text back into the pickers.
        editStart = start;
        startView.setSelected(start);
        endView.setSelected(!start);
        splitLineView.setSelected(!start);
        timeEndTv.setSelected(!start);
        if ("3".equals(currentType)) {
            DateUtils.setPickerMonth(start ? monthStartTimeTv : monthEndTimeTv, datePickerMonth);
        } else if ("2".equals(currentType)) {
            DateUtils.setPickerDate(start ? startTimeTv : endTimeTv, datePickerDay);
        } else {
            // A time text has the form yyyy-MM-dd HH:mm, so characters 11 to 12 hold the hour and
            // 14 to 15 the minute. For example, a text ending in " 08:05" gives hour 8 and minute
            // 5. A text that does not start with yesterday's date selects index 1 (today).
            String value = (start ? hourStartTimeTv : hourEndTimeTv).getText().toString();
            numberPickerLeft.setValue(value.startsWith(hourDays[0]) ? 0 : 1);
            numberPickerRight.setValue(Integer.parseInt(value.substring(11, 13)));
            numberPickerMin.setValue(Integer.parseInt(value.substring(14, 16)));
        }
    }

    /**
     * Writes the chosen day plus zero-padded hour and minute. For example, left 1, hour 9 and
     * minute 7 give today's date followed by " 09:07". This keeps the fixed character positions
     * that editField parses.
     */
    private void onHourPicked() {
        (editStart ? hourStartTimeTv : hourEndTimeTv).setText(String.format("%s %02d:%02d",
                hourDays[numberPickerLeft.getValue()], numberPickerRight.getValue(), numberPickerMin.getValue()));
    }

    @Override
    protected void onRightClick() {
        // Uses the same choice of fields as initViews, so the fields checked are those of the mode
        // on screen.
        TextView[] fields = "3".equals(currentType) ? new TextView[]{monthStartTimeTv, monthEndTimeTv}
                : "1".equals(currentType) ? new TextView[]{hourStartTimeTv, hourEndTimeTv}
                : new TextView[]{startTimeTv, endTimeTv};
        String start = fields[0].getText().toString();
        String end = fields[1].getText().toString();
        // Plain string comparison works because each mode's text is zero-padded with the largest
        // unit first, so text order equals time order. An equal start and end pass.
        if (start.compareTo(end) > 0) {
            warnDatePick.setText("开始时间需早于截止时间");
            return;
        }
        try {
            // Span limits apply only to the day mode (over 31 days) and the month mode (over 12
            // months); the time mode gets only the order check. If a text fails to parse, the
            // screen stays open with no warning.
            if ("2".equals(currentType) && DateUtils.daysBetween(start, end) > 31) {
                warnDatePick.setText("查询时间跨度不能超过31天");
                return;
            }
            if ("3".equals(currentType) && DateUtils.monthsBetween(start, end) > 12) {
                warnDatePick.setText("查询时间跨度不能超过12个月");
                return;
            }
        } catch (java.text.ParseException e) {
            return;
        }
        // The result uses the same keys as the launch extras, so a caller can pass them straight
        // back into startForResult.
        Intent data = new Intent();
        data.putExtra("start_date", start);
        data.putExtra("end_date", end);
        data.putExtra("current_type", currentType);
        setResult(RESULT_OK, data);
        finish();
    }
}
