/*
 * Builds a device key by hashing the IMEI and Android ID strings and joining their hex forms as
 * four dash-separated groups.
 */
package com.cyvato.digitalnow;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public class GetDeviceKey {
    //get device key from the hashes of the IMEI and the Android ID
    public String getUniqueID(Context context) {
        String strImeiNo="no-imei";
        String strAndroidId="no-android-id";
        // A null value or any exception falls back to a fixed placeholder, so both strings are
        // always non-null before hashing.
        try {
            strImeiNo = (((TelephonyManager) (context.getSystemService("phone"))).getDeviceId());
            if (strImeiNo==null)strImeiNo="no-imei";
        }catch (Exception exx){strImeiNo="no-imei";}
        try {
            strAndroidId = (Settings.Secure.getString((context.getContentResolver()), "android_id"));
            if (strAndroidId==null)strAndroidId="no-android-id";
        }catch (Exception exx){strAndroidId="no-android-id";}

        try {
            // Each half comes from a 32-bit String hashCode, so the key is two 8-digit halves; a
            // hash of 255 gives "0000-00ff".
            return getHexString(strImeiNo.hashCode())+"-"+getHexString(strAndroidId.hashCode());
        }catch (Exception exxx){
            return "0101-0101-0202-0202";
        }

    }




    // Eight hex digits, zero-padded, grouped by four with dashes
    private String getHexString(int i) {
        String strHexString = Integer.toHexString(i);
        // Integer.toHexString yields 1 to 8 digits (negative ints give 8), so the padding length
        // is never negative.
        char[] cZeros = new char[8-strHexString.length()];
        Arrays.fill(cZeros,'0');
        strHexString=(new String(cZeros)) + strHexString;

        String strResult="";
        int j=0;
        // Walks right to left and prepends a dash after every fourth digit; for 8 digits that
        // leaves one at the front, which is removed below.
        for (int x=strHexString.length()-1;x>=0;x--){
            j++;
            strResult=strHexString.substring(x,x+1)+strResult;
            if (j==4){
                strResult="-"+strResult;
                j=0;
            }
        }
        if (strResult.startsWith("-"))
            strResult=strResult.substring(1,strResult.length());

        return strResult;

    }
}
