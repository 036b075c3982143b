/*
 * Acts as the leaf level of the picker hierarchy below City, with no child list. The picker shows
 * QXMC.
 */
package com.quaravel.lib_bean.bean.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class Country implements IPickerViewData, Serializable {
    private static final long serialVersionUID = 5103616201921862912L;
    public String CSDM;
    public String QXDM;
    public String QXMC;

    @Override
    public String getPickerViewText() {
        // Returns QXMC as it is; a row with no QXMC has null picker text.
        return QXMC;
    }

    @Override
    public String toString() {
        return "Country{" +
                "CSDM='" + CSDM + '\'' +
                ", QXDM='" + QXDM + '\'' +
                ", QXMC='" + QXMC + '\'' +
                '}';
    }
}
