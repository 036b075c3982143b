/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by Maven
 * Central): up to three linked columns of options (the
 * second column's list depends on the first's selection, the third's on both).
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             String title, int titleSize, boolean outSideCancelable, String[] labels) {
        super(context, layoutRes, customListener, title, titleSize, outSideCancelable);
        this.listener = listener;
        // The three columns always exist here, and a null second or third list only leaves its
        // column empty; the library instead hides the wheel for a list that is null.
        for (int i = 0; i < 3; i++) {
            columns[i] = addWheel(labels == null ? null : labels[i]);
        }
        columns[0].setOnValueChangedListener((p, o, n) -> refreshColumn2(0));
        columns[1].setOnValueChangedListener((p, o, n) -> refreshColumn3(0));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        options2 = options2Items;
        options3 = options3Items;
        setValues(columns[0], texts(options1));
        refreshColumn2(0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        columns[0].setValue(clamp(option1, columns[0]));
        refreshColumn2(option2);
        columns[2].setValue(clamp(option3, columns[2]));
    }

    private void refreshColumn2(int select) {
        setValues(columns[1], texts(item(options2, columns[0].getValue())));
        columns[1].setValue(clamp(select, columns[1]));
        refreshColumn3(0);
    }

    private void refreshColumn3(int select) {
        List<List<T>> third = item(options3, columns[0].getValue());
        setValues(columns[2], texts(item(third, columns[1].getValue())));
        columns[2].setValue(clamp(select, columns[2]));
    }

    private static <E> List<E> item(List<List<E>> lists, int index) {
        return lists == null || index < 0 || index >= lists.size() || lists.get(index) == null
                ? Collections.<E>emptyList() : lists.get(index);
    }

    private static int clamp(int value, NumberPicker picker) {
        return Math.max(picker.getMinValue(), Math.min(value, picker.getMaxValue()));
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    public void returnData() {
        if (listener != null && !options1.isEmpty()) {
            listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), getRootView());
        }
    }
}
