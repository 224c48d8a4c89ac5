/*
 * Adds a postcode to the id and name inherited from AddressCity.
 */
package com.cyvato.digitalnow.market.struct;

public class AddressDistrict extends AddressCity {
    public String postcode;
}
