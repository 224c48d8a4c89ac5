/*
 * Cart response with the items, default address, count, price and point totals, and the user's
 * points.
 */
package com.cyvato.digitalnow.market.struct;

public class ResponseMyCart {
    public CartItems data;
    public AddressClass defaultAddress;
    public int itemCounts;
    public int priceTotal;
    public int pointTotal;
    public int userPoint;
    public String errorMessage;

    private String status;

    private Boolean success;

    /**
     * Uses the success flag when it is non-null. Otherwise it is true only when status equals
     * "success", so a response with both null gives false.
     */
    public boolean success(){
        return (success != null) ? success :
            (status != null && status.equals("success"));
    }
}
