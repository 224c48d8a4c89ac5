/*
 * Points the shared scan loop at a QuestionnaireScanActivity: its decode handling and viewfinder
 * redraw become the callbacks, and everything else runs in CaptureActivityHandler.
 */
package com.cyvato.digitalnow.qrcode;

import com.google.zxing.BarcodeFormat;
import com.cyvato.digitalnow.questionnaire.QuestionnaireScanActivity;

import java.util.Vector;

/**
 * The scan of questionnaire/QuestionnaireScanActivity, run as CaptureActivityHandler runs that of
 * events/ScanActivity.
 */
public class QuestionnaireCaptureActivityHandler extends CaptureActivityHandler {

    /**
     * The formats and character set go straight to DecodeThread, so null or empty formats mean QR
     * codes only.
     */
    public QuestionnaireCaptureActivityHandler(QuestionnaireScanActivity activity,
                                               Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(activity::handleDecode, activity::drawViewfinder, decodeFormats, characterSet);
    }
}
