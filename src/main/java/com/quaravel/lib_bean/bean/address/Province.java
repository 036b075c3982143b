/*
 * Acts as the level of the picker hierarchy between Nationlist and City: the picker shows SF, and
 * cities holds the next level down.
 */
package com.quaravel.lib_bean.bean.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class Province implements IPickerViewData, Serializable {
    private static final long serialVersionUID = -3127956788170977327L;
    public String SF;
    public List<City> cities;
    public String ID;
    public String GJDM;

    @Override
    public String getPickerViewText() {
        return SF;
    }

    @Override
    public String toString() {
        // Prints cities through each City's toString, so the output holds every city and country
        // below this province.
        return "Province{" +
                "SF='" + SF + '\'' +
                ", cities=" + cities +
                ", ID='" + ID + '\'' +
                ", GJDM='" + GJDM + '\'' +
                '}';
    }
}
