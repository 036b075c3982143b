/*
 * Serializable location record with address parts as strings, latitude and longitude as doubles,
 * and a needModifyDetail flag that starts true.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {
    private static final long serialVersionUID = 5151664209631279768L;

    public String countryName;
    /**
     * province, city, district, street and streetNumber start as empty strings, while countryName,
     * cityCode, address and description start null, so joining the fields of an untouched instance
     * shows empty text for the first group and "null" for the second.
     */
    public String province = "";
    public String city = "";
    public String cityCode;
    public String district = "";
    public String street = "";
    public String streetNumber = "";
    public String address;
    public String description;
    public double latitude;
    public double longitude;

    public boolean needModifyDetail = true;

    /**
     * Lists every field except needModifyDetail; a null string shows inside the quotes, e.g.
     * address='null'.
     */
    @Override
    public String toString() {
        return "LocationBean{" +
                "countryName='" + countryName + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", address='" + address + '\'' +
                ", description='" + description + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
