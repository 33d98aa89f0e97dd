/*
 * Theme category step with CATEGORY_THEME. Before each dispatch, perform logs the received action
 * code at error level under the tag ReadyState, then launches or broadcasts for the two known
 * codes.
 */
package com.bralerix.plugin.sms.action;

import android.content.Context;
import android.util.Log;

public class ThemeAction extends BaseAction {

    public ThemeAction(String packageName, String action) {
        super(packageName, action);
        setTitle("Theme");
        setCategory(CATEGORY_THEME);
    }

    @Override
    public void perform(Context context, int action) {
        Log.e("ReadyState", "actionType: " + action);
        if (action == ACTION_LAUNCH) {
            launchState(context);
        } else if (action == ACTION_BROADCAST) {
            broadcastState(context);
        }
    }
}
