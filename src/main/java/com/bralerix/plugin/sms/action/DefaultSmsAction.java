/*
 * Step for a plugin that is not yet the default SMS app; MainActivity reads its package, and
 * perform does nothing.
 */
package com.bralerix.plugin.sms.action;

import android.content.Context;

public class DefaultSmsAction extends SmsAction {
    public DefaultSmsAction(String packageName) {
        super(packageName);
    }

    public String getPackageName() {
        return packageName;
    }


    @Override
    public void perform(Context context, int action) {
    }
}
