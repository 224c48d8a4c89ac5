package com.cyvato.digitalnow.struct;

public class ResponseData<T> {
    public Boolean success;

    /*
        sample:
        {
        "code": 110131,
        "message": "您已填寫過問卷",
        "success": false
        }
        將 success false的 message 拿出來提示
    */

    public Integer code;
    public String message;
    public String errorMessage;

    private String status;

    public T data;

    /**
     * A non-null status wins and only "success" passes; otherwise success is unboxed, which throws
     * when it is null too.
     */
    public boolean success() {
        if (status != null)
            return status.equals("success");
        else
            return success;
    }
}
