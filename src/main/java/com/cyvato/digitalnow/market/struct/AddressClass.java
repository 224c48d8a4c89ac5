/*
 * Serializable address record with contact and location text fields. The constructor fills the
 * text fields and the id, leaving district and city null until they are assigned directly.
 * toString prints the same fields that the constructor sets.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;

public class AddressClass implements Serializable {
    public int id;
    public String name;
    public String mobile;
    public String phone_day;
    public String phone_night;
    public String zip;
    public String address;
    public AddressDistrict district;
    public AddressCity city;

    /**
     * Parameters are stored in the order the signature gives, though phone_day and phone_night are
     * assigned after zip, so callers pass them in signature order.
     */
    public AddressClass(int id, String name, String mobile, String phone_day, String phone_night, String zip, String address) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.zip = zip;
        this.phone_day = phone_day;
        this.phone_night = phone_night;
        this.address = address;
    }

    @Override
    public String toString() {
        // District and city are left out, so two addresses that differ only there print the same
        // text.
        return "id = " + id + ", " +
                "name = " + name + ", " +
                "mobile = " + mobile + ", " +
                "phone_day = " + phone_day + ", " +
                "phone_night = " + phone_night + ", " +
                "zip = " + zip + ", " +
                "address = " + address;
    }
}
