/*
 * Step used when no plugin is installed; MainActivity reads its package for the store link, and
 * perform does nothing.
 */
package com.bralerix.plugin.sms.action;

import android.content.Context;

public class ImeInstallAction extends SmsAction {
    public ImeInstallAction(String packageName) {
        super(packageName);
    }

    public String getPackageName() {
        return packageName;
    }


    @Override
    public void perform(Context context, int action) {
    }
}
