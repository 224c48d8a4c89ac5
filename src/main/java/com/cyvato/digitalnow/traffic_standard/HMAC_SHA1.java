/*
 * Computes an HMAC-SHA1 of a string's UTF-8 bytes with a UTF-8 key and returns it as single-line
 * Base64.
 */
package com.cyvato.digitalnow.traffic_standard;

import android.util.Base64;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMAC_SHA1 {

	public static String Signature(String xData, String Key) throws java.security.SignatureException {

		String result;

		try {

			SecretKeySpec signingKey = new SecretKeySpec(Key.getBytes("UTF-8"), "HmacSHA1");

			Mac mac = Mac.getInstance("HmacSHA1");

			mac.init(signingKey);

			byte[] rawHmac = mac.doFinal(xData.getBytes("UTF-8"));

			// NO_WRAP keeps the encoded signature free of line breaks.
			result = Base64.encodeToString(rawHmac, Base64.NO_WRAP);

		} catch (Exception e) {

			// Every failure, including a bad key or an unsupported algorithm, becomes a
			// SignatureException that carries the original message.
			throw new java.security.SignatureException("Failed to generate HMAC : " + e.getMessage());

		}

		return result;

	}

}
