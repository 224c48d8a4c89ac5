package com.cyvato.digitalnow.traffic_ptx;

import android.util.Base64;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMAC_SHA1 {
    /**
     * This returns the Base64 HMAC-SHA1 of the UTF-8 bytes of data, keyed with the UTF-8 bytes of
     * key. Any failure, null arguments included, is rethrown as SignatureException.
     */
    public static String Signature(String data, String key) throws SignatureException {
        String result;
        try{
            // get an hmac_sha1 key from the raw key bytes
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1");
            // get an hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            // compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
            // NO_WRAP keeps the output on one line. A 20-byte digest always encodes to 28
            // characters.
            result = Base64.encodeToString(rawHmac,Base64.NO_WRAP);
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
        return result;
    }
}
