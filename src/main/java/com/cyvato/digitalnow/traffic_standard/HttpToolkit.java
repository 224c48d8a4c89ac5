package com.cyvato.digitalnow.traffic_standard;

import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * HTTP client of PtxApi: plain GETs (getInfo) and GETs signed for PTX (getPtxTrafficInfo), with
 * the body and statusCode of the campus board's toolkit.
 */
public class HttpToolkit extends com.cyvato.digitalnow.traffic.HttpToolkit {
    // the app's PTX membership
    private static final String PTX_APP_ID = "YOUR_PTX_APP_ID";
    private static final String PTX_APP_KEY = "YOUR_PTX_APP_KEY";

    public String getInfo(String url) {
        return request(url, false, null, null, null);
    }

    /**
     * PTX checks the Authorization header: the HMAC_SHA1 of the line "x-date: <x-date header>",
     * keyed by the app key.
     */
    public String getPtxTrafficInfo(String url) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String xDate = format.format(new Date());
        Map<String, String> headers = new HashMap<>();
        headers.put("x-date", xDate);
        try {
            headers.put("Authorization", "hmac username=\"" + PTX_APP_ID + "\", algorithm=\"hmac-sha1\", headers=\"x-date\", signature=\""
                    + HMAC_SHA1.Signature("x-date: " + xDate, PTX_APP_KEY) + "\"");
        } catch (SignatureException e) {
            statusCode = 1;
            return "";
        }
        return request(url, false, headers, null, null);
    }
}
