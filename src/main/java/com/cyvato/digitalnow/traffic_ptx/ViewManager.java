/*
 * Keeps a static list of registered activities so they can be finished together or looked up by
 * simple class name. register and unRegister add and remove entries; clearViews finishes each
 * non-null entry but leaves the list intact, and contains and getView use the first entry whose
 * simple class name matches.
 */
package com.cyvato.digitalnow.traffic_ptx;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ViewManager {
    private static List<Activity> views = new ArrayList<Activity>();

    private static String tag = "ViewManager";

    public static void register(Activity view) {
        views.add(view);
    }

    public static void unRegister(Activity view) {
        views.remove(view);
    }

    public static void clearViews() {
        for (Activity view : views)
        {
            if (view != null)
            {
                view.finish();
            }
        }
    }

    public static boolean contains(String clz){
        for (Activity a : views ){
            if ( a.getClass().getSimpleName().equals(clz) ){
                return true;
            }
        }
        return false;
    }

    public static Activity getView(String clz) {
        for (Activity a : views ){
            if ( a.getClass().getSimpleName().equals(clz) ){
                return a;
            }
        }
        return null;
    }
}
