package com.quaravel.lib_bean.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * One entry of a select list: the name shown and the value sent.
 */
public class SelectDataBean implements IPickerViewData, Serializable {

    private final String name;
    private final String value;

    public SelectDataBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
