package com.bralerix.analytics.tracker;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the maker's analytics service, which is not rebuilt here: it writes each event,
 * with its action, label and params, to the Android log under the tag EventTracker.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void logEvent(Context context, String name, String action, String label,
                                Map<String, String> params) {
        Log.i(TAG, name + " action=" + action + " label=" + label + " params=" + params);
    }
}
