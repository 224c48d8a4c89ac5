package com.cyvato.digitalnow.struct;

public class ResponseNotification<T> {
    public Boolean success;


    public String status;

/*    response body : 推播通知 response body

    {
        "error":"",
            "notificationList":[
        {
            "uid":"uid",
                "id":"pushTime時間標籤通知時間",
                "message":"推波通知內容", *文字
                "createDate":"建立通知時間(格式:yyyy-MM-dd HH:mm:ss)"
        },
        {
            "uid":"uid",
                "id":"pushTime時間標籤通知時間",
                "message":"推波通知內容",
                "createDate":"建立通知時間(格式:yyyy-MM-dd HH:mm:ss)",
                "link":{
            "id":'菜單id',
                    "type":'icon背景顏色',
                    "title":'菜單標題',
                    "writer":'作者單位',
                    "content":'readmore內容'
        }
        }
    ],
        "status":"failed"
    }*/

    public String errorMessage;

    public T notificationList;

    /**
     * Opposite precedence to ResponseData: a non-null success wins, otherwise status must equal
     * "success". With both null this returns false rather than throwing.
     */
    public boolean success() {
        if (success != null)
            return success;
        else
            return status != null && status.equals("success");
    }
}
