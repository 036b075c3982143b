/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by Maven
 * Central): columns for year, month, day, hour, minute and
 * second (those the type array turns on), kept inside the given range.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] columns = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar start, Calendar end, Calendar date, int layoutRes, CustomListener customListener,
                          String title, int titleSize, boolean outSideCancelable) {
        super(context, layoutRes, customListener, title, titleSize, outSideCancelable);
        this.listener = listener;
        this.start = start;
        this.end = end;
        for (int i = 0; i < 6; i++) {
            columns[i] = addWheel(labels == null ? null : labels[i]);
            final int field = FIELDS[i];
            columns[i].setOnValueChangedListener((p, o, n) -> {
                selected.set(field, field == Calendar.MONTH ? n - 1 : n);
                refresh();
            });
            // A null type array leaves all six columns visible in this stub, while the library's
            // default shows only year, month and day.
            if (type != null && !type[i]) {
                ((android.view.View) columns[i].getParent()).setVisibility(android.view.View.GONE);
            }
        }
        setDate(date);
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        refresh();
    }

    private void refresh() {
        if (start != null && selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        set(0, start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100,
                selected.get(Calendar.YEAR));
        set(1, 1, 12, selected.get(Calendar.MONTH) + 1);
        set(2, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        set(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        set(4, 0, 59, selected.get(Calendar.MINUTE));
        set(5, 0, 59, selected.get(Calendar.SECOND));
    }

    private void set(int column, int min, int max, int value) {
        NumberPicker picker = columns[column];
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), getRootView());
        }
    }
}
