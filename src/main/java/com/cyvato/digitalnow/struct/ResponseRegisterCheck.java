package com.cyvato.digitalnow.struct;

public class ResponseRegisterCheck {

    private String status;
    private Boolean success;


/*
response body :
    {
        "status":"success",
        "code":0
    }
code 0=成功
100=帳號已存在 ,101=帳號已存在 ,
102=自訂欄位中有內容有誤
103=計畫主不存在*/

    public boolean success() {
        // status takes precedence; if status and success are both null, unboxing success throws.
        if (status != null)
            return status.equals("success");
        else
            return success;
    }

    public String message;
    public int code;
}
