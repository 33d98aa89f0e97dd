package com.bralerix.plugin.sms.action;

import android.content.Context;

/**
 * Returned when no step applies; perform does nothing.
 */
public class NoneAction extends SmsAction {
    public NoneAction(String packageName) {
        super(packageName);
    }

    @Override
    public void perform(Context context, int action) {
    }
}
