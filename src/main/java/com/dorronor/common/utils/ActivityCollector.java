/*
 * Keeps a static, public list of activities; this class offers only a method to add to it.
 */
package com.dorronor.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open pay screens. */
public class ActivityCollector {
    public static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
