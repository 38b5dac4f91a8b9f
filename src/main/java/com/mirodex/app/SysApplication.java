/*
 * Holds the Application object in a static field from onCreate on, so getInstance and
 * getAppContext work only after Android has created the application. It also makes one AppHelper
 * and starts AppDataCache's version state during that start-up.
 */
package com.mirodex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mirodex.component.AppDataCache;
import com.mirodex.utils.AppHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: keeps the open activities, which BaseActivity adds on create and removes on
 * destroy.
 */
public class SysApplication extends Application {
    /**
     * Null until onCreate runs; getAppContext called before then throws a NullPointerException.
     */
    private static SysApplication instance;
    /**
     * Open activities in the order added; remove matches by equals and drops the first match only.
     */
    private List<Activity> activities = new LinkedList<Activity>();
    public AppHelper utilHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        utilHelper = new AppHelper(this);
        // Runs after instance and utilHelper are set, so code it reaches can already use
        // getInstance.
        AppDataCache.getInstance().initVersionState();
    }

    public static SysApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public List<Activity> getActivities() {
        // Returns the live list, not a copy, so callers see and can change the same activities.
        return activities;
    }
}
