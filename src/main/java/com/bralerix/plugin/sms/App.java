/*
 * On creation, stores the application context in a static field and passes the base context to
 * Tracker.start.
 */
package com.bralerix.plugin.sms;

import android.app.Application;
import android.content.Context;

import com.bralerix.plugin.sms.tracking.Tracker;

public class App extends Application {

    private static  Context appContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Tracker.start(getBaseContext());
    }
}
