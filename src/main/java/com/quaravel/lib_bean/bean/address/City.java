/*
 * Acts as the middle level of a picker hierarchy below Province: the picker shows CS, and
 * countries holds the next level down.
 */
package com.quaravel.lib_bean.bean.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class City implements IPickerViewData, Serializable {
    private static final long serialVersionUID = 807601459724977052L;
    public String CS;
    public String EADIC_SFDM_SF;
    public String SFDM;
    public String ID;
    public List<Country> countries;

    @Override
    public String getPickerViewText() {
        // Returns CS unchanged, so a null CS gives the picker null text.
        return CS;
    }

    @Override
    public String toString() {
        // Prints the nested countries list, so the output also contains each Country's own
        // toString.
        return "City{" +
                "CS='" + CS + '\'' +
                ", EADIC_SFDM_SF='" + EADIC_SFDM_SF + '\'' +
                ", SFDM='" + SFDM + '\'' +
                ", ID='" + ID + '\'' +
                ", countries=" + countries +
                '}';
    }
}
