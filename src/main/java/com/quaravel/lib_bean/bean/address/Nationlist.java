/*
 * Acts as the top level of the picker hierarchy: the picker shows GJMC, and provinces holds the
 * next level down.
 */
package com.quaravel.lib_bean.bean.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class Nationlist implements IPickerViewData, Serializable {
    private static final long serialVersionUID = 3791849440747164418L;
    public String GJDM;
    public String GJMC;
    public List<Province> provinces;

    @Override
    public String getPickerViewText() {
        return GJMC;
    }

    @Override
    public String toString() {
        // Printing a Nationlist walks provinces, then each province's cities and countries, so the
        // output holds the whole tree below it.
        return "Nationlist{" +
                "GJDM='" + GJDM + '\'' +
                ", GJMC='" + GJMC + '\'' +
                ", provinces=" + provinces +
                '}';
    }
}
