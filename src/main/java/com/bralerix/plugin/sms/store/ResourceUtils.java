package com.bralerix.plugin.sms.store;

import android.content.Context;

/**
 * Looks up the app's own resources by name; 0 means there is none of that name.
 */
public class ResourceUtils {

    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getStringResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
