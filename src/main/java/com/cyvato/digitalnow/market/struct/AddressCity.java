/*
 * Serializable pair of an id and a name, extended by AddressDistrict.
 */
package com.cyvato.digitalnow.market.struct;

import java.io.Serializable;

public class AddressCity implements Serializable {
    public String id;
    public String name;
}
