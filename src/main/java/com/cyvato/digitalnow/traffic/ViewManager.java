/*
 * Tracks activities in one static list: activities add and remove themselves through register and
 * unRegister, clearViews calls finish() on each non-null entry, and contains and getView search by
 * simple class name and return at the first match.
 */
package com.cyvato.digitalnow.traffic;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ViewManager {
    private static List<Activity> views = new ArrayList<Activity>();
    private static String tag = "ViewManager";
    
    public static void register(Activity activity) {
        views.add(activity);
    }
    
    public static void unRegister(Activity activity) {
        views.remove(activity);
    }
     
    public static void clearViews() {
        // Finished activities stay in the list; they leave it only through unRegister.
        for (Activity activity : views) {
            if (activity != null) {
                (activity).finish();
            }
        }
    }
  
    /**
     * Only the simple name is compared, so same-named classes in different packages are not told
     * apart.
     */
    public static boolean contains(String viewClassName) {
        for (Activity activity : views) {
            if (activity.getClass().getSimpleName().equals(viewClassName)) {
                return true;
            }
        }
        return false;
    }

    public static Activity getView(String viewClassName) {
        for (Activity activity : views) {
            if (activity.getClass().getSimpleName().equals(viewClassName)) {
                return activity;
            }
        }
        return null;
    }
}
