package com.quavafen.callmodule.data.model;

/**
 * Where a phone number is registered: its province and city.
 */
public class PhoneNumberInfo {

    private final String province;
    private final String city;

    public PhoneNumberInfo(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
