/*
 * An immutable name-value pair for picker dialogs. The picker shows getPickerViewText, which
 * returns name, while callers read value after a choice.
 */
package com.quaravel.lib_bean.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * 选择框的一项：显示名称 name，选中后取值 value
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
