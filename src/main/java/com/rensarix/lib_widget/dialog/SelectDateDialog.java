/*
 * Shows a bottom-sheet date picker and reports the picked day as a "yyyy-MM-dd" string through
 * DateSelectListener. A static show call builds an instance. Its constructor stores the range and
 * initial date, then runs initDate to fix the allowed window and the starting year, month and day.
 * showSelectDateDialog inflates the layout once, reshapes the DatePicker's NumberPicker columns by
 * reflection, and wires the picker so every scroll rewrites mYear, mMonth and mDay. Confirm
 * formats those shared fields and calls onChooseTimeFininsed, cancel calls onChooseTimeCanceled,
 * and both dismiss the sheet first.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rensarix.lib_widget.R;

import java.lang.reflect.Field;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SelectDateDialog {

    /**
     * Parsed by strToDate to give the lower bound of the start-time range; ADD_YEARS sets how far
     * past now the other default range reaches.
     */
    private static final String MIN_DATE = "1990-01-01";
    private static final int ADD_YEARS = 20;

    private BottomSheetDialog mDateDialog;
    private Context mContext;
    private DateSelectListener mDateSelectListener;
    private String mInitDate;
    private boolean isStartTime;
    /**
     * Epoch milliseconds for the picker's bounds; when both are zero no range was given, and
     * initDate then fills in a default.
     */
    private long mMinTime;
    private long mMaxTime;
    /**
     * mMonth is zero-based, as Calendar and DatePicker use it, so confirm adds one before
     * formatting.
     */
    private int mYear, mMonth, mDay;
    private TextView mTitleText;
    private String mTitle;

    /**
     * The context must be an Activity, since showSelectDateDialog casts it to hide the keyboard.
     * The caller's listener is called by the wrapper without a null check, so it must be non-null
     * for either button to finish without an exception. The title is stored before showing because
     * the title view only exists once the dialog is built.
     */
    public static void show(Context context, String title, String initDate, boolean isStartTime, DateSelectListener mDateSelectListener) {
        SelectDateDialog dialog = new SelectDateDialog(context, initDate, isStartTime, new DateSelectListener() {
            @Override
            public void onChooseTimeFininsed(String time) {
                mDateSelectListener.onChooseTimeFininsed(time);
            }

            @Override
            public void onChooseTimeCanceled() {
                mDateSelectListener.onChooseTimeCanceled();
            }
        });
        dialog.setTitle(title);
        dialog.showSelectDateDialog();
    }

    /**
     * Same flow with an explicit range; passing zero for both bounds makes initDate use the
     * end-time default, from now to twenty years ahead, because isStartTime stays false in this
     * constructor.
     */
    public static void show(Context context, String title, String initDate, long minTime, long maxTime, DateSelectListener mDateSelectListener) {
        SelectDateDialog dialog = new SelectDateDialog(context, initDate, minTime, maxTime, new DateSelectListener() {
            @Override
            public void onChooseTimeFininsed(String time) {
                mDateSelectListener.onChooseTimeFininsed(time);
            }

            @Override
            public void onChooseTimeCanceled() {
                mDateSelectListener.onChooseTimeCanceled();
            }
        });
        dialog.setTitle(title);
        dialog.showSelectDateDialog();
    }

    private SelectDateDialog(Context context, String initDate, boolean isStartTime, DateSelectListener listener) {
        this.mContext = context;
        this.mInitDate = initDate;
        this.isStartTime = isStartTime;
        this.mDateSelectListener = listener;
        initDate();
    }

    private SelectDateDialog(Context context, String initDate, long minTime, long maxTime, DateSelectListener listener) {
        this.mContext = context;
        this.mInitDate = initDate;
        this.mMinTime = minTime;
        this.mMaxTime = maxTime;
        this.mDateSelectListener = listener;
        initDate();
    }

    /**
     * Runs at the end of each constructor, after the fields are stored, since it reads mMinTime,
     * mMaxTime, isStartTime and mInitDate.
     */
    private void initDate() {
        // 初始化日历时间信息
        Calendar instance = Calendar.getInstance();
        // 初始化最大最小时间
        if (mMinTime == 0 && mMaxTime == 0) {
            if (isStartTime) {
                // 开放起始时间最小 1990，最大系统当前时间
                Date minDate = strToDate(MIN_DATE);
                // If MIN_DATE fails to parse, mMinTime stays zero, the epoch start.
                if (minDate != null) {
                    mMinTime = minDate.getTime(); // 1990年1月1日
                }
                mMaxTime = System.currentTimeMillis(); // 系统当前时间
            } else {
                mMinTime = System.currentTimeMillis(); // 系统当前时间
                instance.add(Calendar.YEAR, ADD_YEARS); // 当前时间 + 20 年
                mMaxTime = instance.getTimeInMillis();
            }
        }
        // 初始化当前显示时间
        long currentTimeMillis = System.currentTimeMillis();
        // An empty, unparseable or out-of-range initial date leaves the picker on the current day.
        if (!TextUtils.isEmpty(mInitDate)) {
            Date initDate = strToDate(mInitDate);
            if (initDate != null) {
                // An initial date outside the minimum and maximum falls back to the current time.
                if (initDate.getTime() >= mMinTime && initDate.getTime() <= mMaxTime) {
                    currentTimeMillis = initDate.getTime();
                }
            }
        }
        // The same Calendar is reused; setTimeInMillis discards the twenty years added above, so
        // only the chosen starting instant decides year, month and day.
        instance.setTimeInMillis(currentTimeMillis);
        mYear = instance.get(Calendar.YEAR);
        mMonth = instance.get(Calendar.MONTH);
        mDay = instance.get(Calendar.DAY_OF_MONTH);
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Views are created only on the first call; a later call on the same instance reuses
     * mDateDialog and only refreshes the title.
     */
    private void showSelectDateDialog() {
        // 隐藏输入法键盘
        hideSoftInputFromWindow((Activity) mContext);
        if (null == mDateDialog) {
            mDateDialog = new BottomSheetDialog(mContext);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View rootView = inflater.inflate(R.layout.dialog_bottomsheet_choose_time, null);
            mDateDialog.setContentView(rootView);
            // 获取组件
            DatePicker datePicker = rootView.findViewById(R.id.date_picker_day);
            // The bounds limit what the user can scroll to; the date passed to init comes from
            // initDate, which kept mInitDate only when it lay inside them.
            datePicker.setMinDate(mMinTime);
            datePicker.setMaxDate(mMaxTime);
            // Blocking descendant focus keeps the NumberPicker text fields from taking focus, so
            // tapping a column does not bring up the soft keyboard.
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            mTitleText = rootView.findViewById(R.id.date_title);
            TextView cancelBtn = rootView.findViewById(R.id.choose_time_cancel);
            TextView confirmBtn = rootView.findViewById(R.id.choose_time_confirm);
            // A scale of 3 gives each of the year, month and day columns a third of the screen
            // width.
            adjustDatepicker(datePicker, 3);
            // 注：月份下标从0开始
            datePicker.init(mYear, mMonth, mDay, (dateView, year, monthOfYear, dayOfMonth) -> {
                // This callback is the only place the shared date fields change after initDate, so
                // confirm sends either the last scrolled value or the initial one.
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
            });
            // 设置取消时间对话框
            cancelBtn.setOnClickListener(view -> {
                mDateDialog.dismiss();
                // 取消回调
                if (mDateSelectListener != null) mDateSelectListener.onChooseTimeCanceled();
            });
            // 设置确认时间对话框
            confirmBtn.setOnClickListener(view -> {

                // 获取点击确定按钮时候picker的值；如果只有一位的话，前面要补零
                String monthStr = "" + (mMonth + 1);
                // Example: mMonth 2 and mDay 7 become "3" and "7", then are padded to "03" and
                // "07".
                String dayStr = "" + mDay;
                if (monthStr.length() == 1) {
                    monthStr = "0" + monthStr;
                }
                if (dayStr.length() == 1) {
                    dayStr = "0" + dayStr;
                }
                // Dismiss is requested before the callback, so the sheet is already closing when
                // the listener runs.
                mDateDialog.dismiss();
                // 确认回调
                if (mDateSelectListener != null) {
                    mDateSelectListener.onChooseTimeFininsed(mYear + "-" + monthStr + "-" + dayStr);
                }
            });
        }
        /* 设置弹窗标题 */
        if (!TextUtils.isEmpty(mTitle)) {
            // An empty or null title leaves whatever text the layout gives the title view.
            mTitleText.setText(mTitle);
        }
        // 弹窗显示
        mDateDialog.show();
    }

    /**
     * 通过反射改变NumberPicker 选择器控件的属性
     */
    private void adjustDatepicker(DatePicker mDatePicker, int scale) {
        // Expects the DatePicker's first child to be a LinearLayout whose first child holds only
        // NumberPicker columns; any other view there fails these casts.
        LinearLayout dateViewLl = (LinearLayout) mDatePicker.getChildAt(0);
        LinearLayout firstChildLl = (LinearLayout) dateViewLl.getChildAt(0);

        int numPCount = firstChildLl.getChildCount();
        for (int i = 0; i < numPCount; i++) {
            NumberPicker child = (NumberPicker) firstChildLl.getChildAt(i);
            resizeNumberPicker(child, scale);
            setPickerMargin(child);
            setNumberPickerDivider(child);
            // The private selection-divider drawable is found by name; if the platform
            // NumberPicker has no such field, the loop ends without a change.
            Field[] childfields = NumberPicker.class.getDeclaredFields();
            for (Field field : childfields) {
                if (field.getName().equals("mSelectionDivider")) {
                    field.setAccessible(true);
                    try {
                        // Each failure is only logged, so the column keeps its default divider and
                        // the dialog still opens.
                        Drawable drawable = new ColorDrawable(mContext.getResources().getColor(R.color.dater_line));
                        field.set(child, drawable);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /**
     * 设置picker的margin值，可适当让三个picker之间不那么拥挤
     *
     * @param np 选择器实例
     */
    private void setPickerMargin(NumberPicker np) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) np
                .getLayoutParams();
        // Runs after resizeNumberPicker and edits the same params object installed there, so these
        // zeros replace the margins set in that method.
        params.setMargins(0, 0, 0, 0);
        // Start and end margins need API 17; on older versions only the plain margins are cleared.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginStart(0);
            params.setMarginEnd(0);
        }
    }

    /**
     * 更改尺寸
     */
    private void resizeNumberPicker(NumberPicker numberPicker, int scale) {
        // Width comes from the whole default display, not the sheet; for example, 1080 px with
        // scale 3 gives each column 360 px.
        int screenwidth = ((WindowManager) mContext.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenwidth / scale, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 60, 10, 0);
        numberPicker.setLayoutParams(params);
    }

    /**
     * 设置分割线的高度
     */
    private void setNumberPickerDivider(NumberPicker np) {
        // Uses the same by-name reflection as adjustDatepicker, here for the int divider height;
        // setting it to 1 makes the line one pixel thick.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(np, 1);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 隐藏输入法键盘
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        // A null manager skips hiding; the decor view's token is used so the keyboard closes even
        // when no single view holds focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View currentFocusView = activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    /**
     * With a ParsePosition, SimpleDateFormat returns null instead of throwing when the text does
     * not match "yyyy-MM-dd" or "yyyy/MM/dd".
     */
    private static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        ParsePosition pos = new ParsePosition(0);
        Date date = formatter.parse(strDate, pos);
        if (date == null) {
            // The slash pattern is tried only when the dash pattern gives null, so a string
            // matching neither returns null and initDate falls back to the current time or, for
            // MIN_DATE, leaves the lower bound at zero.
            date = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).parse(strDate, new ParsePosition(0));
        }
        return date;
    }

    /**
     * 时间选择弹窗回调
     */
    public interface DateSelectListener {

        /**
         * 选择完成
         *
         * @param time 点击“确认”后，所选择的时间
         */
        void onChooseTimeFininsed(String time);

        /**
         * 时间选择取消
         */
        void onChooseTimeCanceled();
    }
}
