/*
 * Static helpers that query the Android device: whether a package is installed, whether any
 * network is connected, the screen size in pixels and inches, whether the phone radio is absent,
 * and a camera permission request. getScreenSize writes its results into static fields of
 * CyvaToEnv, so it must run before any code reads those fields. The other helpers only return
 * values, and this class holds no state of its own.
 */
package com.cyvato.digitalnow.traffic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import java.util.Arrays;

public class DeviceUtils {

    private static final String tag = "DeviceUtils";

    /**
     * Formats val as 8 hex digits, zero-padded on the left and split into groups of four from the
     * right with dashes. For 255, toHexString gives "ff", padding makes "000000ff", and the loop
     * builds "-0000-00ff", whose leading dash is then stripped to give "0000-00ff".
     */
    private static String getHexString(int val) {
        String RA = "";
        String result = Integer.toHexString(val);
        // toHexString of an int gives at most 8 digits, so the padding length is never negative;
        // for a negative val it is 0.
        char[] padding = new char[8 - result.length()];
        Arrays.fill(padding, '0');
        String pStr = new String(padding) + result;
        int index = 0;
        for (int i = pStr.length() - 1; i >= 0; i--) {
            index++;

            RA = pStr.substring(i, i + 1) + RA;
            if (index == 4) {
                RA = "-" + RA;
                index = 0;
            }
        }
        return RA.startsWith("-") ? RA.substring(1, RA.length()) : RA;

    }

    public static boolean isAppInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, so reaching the
            // next line means the package is installed.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Returns true as soon as any reported network is in the CONNECTED state. A null service or a
     * null network array counts as no connection.
     */
    public static boolean isConnection(Context context) {
        ConnectivityManager con = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (con == null) {
            return false;
        }

        NetworkInfo[] infos = con.getAllNetworkInfo();
        if (infos == null) {
            return false;
        }

        for (NetworkInfo inf : infos) {
            if (inf.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores real pixel size and density in CyvaToEnv and flags diagonals over 6 inches as large.
     */
    public static void getScreenSize(Activity activity){
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        float x_de = metrics.xdpi;
        float y_de = metrics.ydpi;
        Log.i("here", "widthDpi: " + x_de);
        Log.i("here", "heightDpi: " + y_de);

        Log.i("here", "sdk version: "+Build.VERSION.SDK_INT);
        Log.i("here", "density" + metrics.density);

        Point outSize = new Point();

        // getRealSize includes the areas taken by system decorations, so the stored width and
        // height are the full display in pixels, not the app window.
        display.getRealSize(outSize);

        CyvaToEnv.SCREEN_WIDTH = outSize.x;
        CyvaToEnv.SCREEN_HEIGHT = outSize.y;
        CyvaToEnv.SCREEN_DENSITY = metrics.density;


        Log.i("here", "Screen Width: " + CyvaToEnv.SCREEN_WIDTH);
        Log.i("here", "Screen Height: " + CyvaToEnv.SCREEN_HEIGHT);
        // Inches are pixels divided by the physical dpi on each axis. For example, 1080 px at 400
        // xdpi is 2.7 in and 1920 px at 400 ydpi is 4.8 in, so the diagonal is about 5.51 in and
        // the screen is not flagged as large.
        float screenWidth = CyvaToEnv.SCREEN_WIDTH / x_de;
        float screenHeight = CyvaToEnv.SCREEN_HEIGHT / y_de;
        Log.i("here", "widthInches: " + screenWidth);
        Log.i("here", "heightInches: " + screenHeight);

        double diagonal = Math.sqrt(screenWidth*screenWidth+screenHeight*screenHeight);
        if(diagonal > 6.0){
            CyvaToEnv.IS_LARGE_SCREEN_SIZE = true;
        }
        else{
            CyvaToEnv.IS_LARGE_SCREEN_SIZE = false;
        }

        Log.i("here", "IS_LARGE_SCREEN_SIZE ? " + CyvaToEnv.IS_LARGE_SCREEN_SIZE);
        Log.i("here", "diagonalInches: " + diagonal);

    }

    public static boolean isTablet(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any device that reports PHONE_TYPE_NONE, meaning no voice radio, counts as a tablet.
        return manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    public static void checkCameraPermission(Activity activity){
        // Runtime permission checks apply only from API 23 on, so below that nothing is requested.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkPermission(
                    Manifest.permission.CAMERA,
                    Process.myPid(),
                    Process.myUid()) != PackageManager.PERMISSION_GRANTED) {

                // Request code 3 identifies this request when the activity receives the permission
                // result.
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
            }
        }
    }
}
