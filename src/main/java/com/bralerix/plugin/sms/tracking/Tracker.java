/*
 * Wraps EventTracker: every event goes out with a params map holding the caller's package name
 * under "pkgName" and the fixed label "item", and is then echoed to logcat at error level under
 * the "tracker" tag.
 */
package com.bralerix.plugin.sms.tracking;

import android.content.Context;
import android.util.Log;

import com.bralerix.analytics.tracker.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    public static void start(Context context) {
        EventTracker.init(context);
    }

    public static void trackEvent(Context context, String eventName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pkgName", context.getPackageName());
        // The action is always "event" here; trackEventWithAction sends the caller's own action
        // instead.
        EventTracker.logEvent(context, eventName, "event", "item", params);
        Log.e("tracker", eventName);
    }

    public static void trackEventWithAction(Context context, String eventName, String eventAction) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pkgName", context.getPackageName());
        EventTracker.logEvent(context, eventName, eventAction, "item", params);
        Log.e("tracker", eventName + "/" + eventAction);
    }
}
