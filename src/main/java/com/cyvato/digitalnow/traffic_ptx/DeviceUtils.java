/*
 * Static helpers that ask Android about the device: whether a package is installed, whether any
 * network is connected, whether telephony reports no phone type, and whether the camera permission
 * is granted, requesting it if not. getScreenSize measures the display and writes the results into
 * the static screen fields of CyvaToEnv, which other code then reads. Each public method takes the
 * Context or Activity it needs as an argument and keeps no state of its own.
 */
package com.cyvato.digitalnow.traffic_ptx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import java.util.Arrays;

public class DeviceUtils {
    private static final String tag = "DeviceUtils";

    /* Zero-pads the value to 8 hex digits and inserts a dash every 4 digits,
     * e.g. 0000-00ff
     */
    private static String getHexString(int arg1) {
        String str0 = "", res = "";
        String arg0 = Integer.toHexString(arg1);

        int count = 0;
        // Integer.toHexString never returns more than 8 digits for an int, and negative values
        // already give 8, so for them this pad array is empty rather than negative-sized.
        char[] char0 = new char[8 - arg0.length()];
        Arrays.fill(char0, '0');
        arg0 = new String(char0) + arg0;
        
        // Worked example for 255: ff is padded to 000000ff, then read right to left with a dash
        // prepended after every fourth digit, giving -0000-00ff.
        for (int i = arg0.length() - 1; i >= 0; i--) {
            str0 = arg0.substring(i, i + 1); // Cut character out one by one
            res = str0 + res;
            if (++count == 4) {
                res = "-" + res;
                count = 0;
            }
        }

        // The eighth digit always triggers a dash at the front, so it is removed here, leaving
        // 0000-00ff.
        if (res.startsWith("-")) {
            res = res.substring(1, res.length());
        }

        return res;
    }
    
    public static boolean isAppInstalled(Context context,String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
    
    public static boolean isConnection(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return false;
        }
        // Returns true as soon as any reported network is CONNECTED; a missing manager or a null
        // array yields false.
        NetworkInfo[] info = conn.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * This writes SCREEN_WIDTH, SCREEN_HEIGHT, SCREEN_DENSITY and IS_LARGE_SCREEN_SIZE into
     * CyvaToEnv, so it must run before code that reads them. getRealSize gives the full display
     * size, with system bars included.
     */
    public static void  getScreenSize(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        
        Display display = act.getWindowManager().getDefaultDisplay(); 
        display.getMetrics(dm);
        
        // Read dpi
        float widthDpi = dm.xdpi;
        float heightDpi = dm.ydpi;
        Log.i("here","widthDpi: " + widthDpi);
        Log.i("here","heightDpi: " + heightDpi);
        Log.i("here","sdk version: " + android.os.Build.VERSION.SDK_INT);
        Log.i("here","density" + dm.density);
        
        int realWidth, realHeight; 
        
        Point size = new Point();
        display.getRealSize(size);
        realWidth = size.x; realHeight = size.y;
        
        /*
         * Note: CyvaToEnv.SCREEN_WIDTH, CyvaToEnv.SCREEN_HEIGHT
         * Description: SCREEN SIZE, NOT WINDOW SIZE!
         */
        CyvaToEnv.SCREEN_WIDTH = realWidth;
        CyvaToEnv.SCREEN_HEIGHT = realHeight;
        
        CyvaToEnv.SCREEN_DENSITY = dm.density;
        
        Log.i("here","Screen Width: " + CyvaToEnv.SCREEN_WIDTH);
        Log.i("here","Screen Height: " + CyvaToEnv.SCREEN_HEIGHT);
        
        // LargeScreen Test Program
        float widthInches = CyvaToEnv.SCREEN_WIDTH/widthDpi;
        // Pixels divided by dots per inch gives inches per axis; for example 1080 px at 480 dpi is
        // 2.25 and 1920 px is 4.0, so the diagonal is about 4.59 and the flag stays false.
        float heightInches = CyvaToEnv.SCREEN_HEIGHT/heightDpi;
        Log.i("here","widthInches: " + widthInches);
        Log.i("here","heightInches: " + heightInches);
        
        double diagonalInches = Math.sqrt( widthInches*widthInches + heightInches*heightInches );
        // The comparison is strict, so a diagonal of exactly 6 inches does not count as large.
        if ( diagonalInches > 6 ){ CyvaToEnv.IS_LARGE_SCREEN_SIZE=true; }
        else{ CyvaToEnv.IS_LARGE_SCREEN_SIZE=false;}
        Log.i("here","IS_LARGE_SCREEN_SIZE ? " + CyvaToEnv.IS_LARGE_SCREEN_SIZE);
        Log.i("here","diagonalInches: " + diagonalInches);
    }
    
    
    
    public static boolean isTablet(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any device whose telephony service reports a phone radio type counts as not a tablet,
        // whatever its screen size.
        return (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE);
    }
    
    public static void checkCameraPermission(Activity act) {
        // Below API 23, permissions are granted at install, so nothing is requested; on 23 and up
        // the answer arrives in the activity's onRequestPermissionsResult with request code 3.
        if (Build.VERSION.SDK_INT >= 23) {
            if(act.checkPermission(Manifest.permission.CAMERA,
                       android.os.Process.myPid(),android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED){
                   act.requestPermissions(new String[]{Manifest.permission.CAMERA},3);
            }
        }
    }
}
