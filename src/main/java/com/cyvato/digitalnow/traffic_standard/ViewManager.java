/*
 * A static list of registered activities that can be searched by simple class name or finished all
 * together.
 */
package com.cyvato.digitalnow.traffic_standard;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//# 目的 : 做一個 globally valid collector for all the views opened by the application.
//# 使用方法 :
//(1) 每頁的onCreate裡加上一頁: ViewManager.register(this);
//(2) destroy的時候加一行: ViewManager.unRegister(this);
//(3) 最後根據需要 ViewManager.clearViews();

public class ViewManager
    {
     private static List<Activity> views     = new ArrayList<Activity>();
     private static String         tag       = "ViewManager";

     public static void register(Activity activity)
        {
         // There is no duplicate check, so registering twice stores two entries and one unRegister
         // removes only the first.
         views.add(activity);
        }
     public static void unRegister(Activity activity)
        {
         views.remove(activity);
        }
     public static void clearViews()
        {
         // Only calls finish on each entry and leaves the list untouched; entries disappear only
         // when each activity unregisters itself.
         Activity activity = null;
         Iterator<Activity> it = views.iterator();
         while(it.hasNext())
            {
             activity = it.next();
             // A null entry exists only if register was given null; it is skipped.
             if(activity==null); //no way!
             else activity.finish();

            }
        }
     public static boolean contains(String activity_simple_name)
        {
         // Returns on the first match in registration order, so with two instances of one class
         // the earlier one wins; getView does the same.
         for(Activity activity:views)
            if(activity.getClass().getSimpleName().equals(activity_simple_name))
               return true;
         return false;
        }
     public static Activity getView(String activity_simple_name)
        {
         for(Activity activity:views)
             if(activity.getClass().getSimpleName().equals(activity_simple_name))
                 return activity;
         return null;
        }
    }
