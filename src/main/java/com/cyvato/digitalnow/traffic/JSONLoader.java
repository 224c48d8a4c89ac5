package com.cyvato.digitalnow.traffic;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class JSONLoader {

    /**
     * Returns the asset decoded as UTF-8, or null on IOException.
     */
    public static String loadJsonFileFromAsset(Context context, String filePath){
        String json = null;
        try {
            InputStream is = context.getAssets().open(filePath);
            // The buffer is sized by available() and filled by a single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            return json;
        } catch (IOException ex) {

            ex.printStackTrace();
        }
        return null;
    }

}
