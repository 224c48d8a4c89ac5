/*
 * Reads one file from the app's assets folder into a String decoded as UTF-8, sizing the buffer
 * from available() and reading once; an IOException is printed and turns into a null result.
 */
package com.cyvato.digitalnow.traffic_ptx;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class JSONLoader {

    public static String loadJsonFileFromAsset(Context context, String filepath) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filepath); // context.getAssets() can get root path of assets folder
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
