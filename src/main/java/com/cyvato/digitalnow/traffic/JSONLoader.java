/*
 * Reads a whole file from the app's assets into a String decoded as UTF-8. It returns null after
 * printing the stack trace when opening or reading fails.
 */
package com.cyvato.digitalnow.traffic;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JSONLoader {

    public static String loadJsonFileFromAsset(Context context, String filePath){
        String json = null;
        try {
            InputStream is = context.getAssets().open(filePath);
            // The stream is read in chunks until end of stream.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            is.close();
            // Bytes are decoded only after the whole file has been read, so a multi-byte UTF-8
            // character split across two 8192-byte chunks still decodes correctly.
            json = new String(out.toByteArray(), "UTF-8");
            return json;
        } catch (IOException ex) {

            ex.printStackTrace();
        }
        return null;
    }

}
