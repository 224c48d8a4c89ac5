/*
 * Generic response wrapper: success() uses the success flag when it is set, otherwise status equal
 * to "success", and otherwise false.
 */
package com.cyvato.digitalnow.market.struct;

public class ResponseData<T> {
    public T data;

    private String status;

    public String errorMessage;

    private Boolean success;

    public boolean success(){
        return (success != null) ? success :
            (status != null && status.equals("success"));
    }
}
