package com.cyvato.digitalnow.struct;

/**
 * Submission result; the sample's status key has no field in this class.
 */
public class SendQuestionnaireResult {
    public boolean is_exchanged; // "is_exchanged": false,
    public String qrcode; // "qrcode": "qrcode@e8be0b3bfbacd0d33ac53caf57b43027",
    public String qrcode_url;
}
/*{
 * "status": "success",
 * "is_exchanged": false,
 * "qrcode": "qrcode@e8be0b3bfbacd0d33ac53caf57b43027",
 * "qrcode_url": "..."
 * }*/
