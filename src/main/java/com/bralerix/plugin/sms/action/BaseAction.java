/*
 * Shared base for the category steps. Both helpers build an intent whose action is the plugin's
 * metadata value, aim it at the plugin package, and add the category, the title and this app's
 * package name. broadcastState sends it as a broadcast; launchState starts it as an activity. Each
 * helper first replaces the title with this app's app_name string when that resource exists. The
 * subclass title therefore reaches the intent only when the lookup returns 0.
 */
package com.bralerix.plugin.sms.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bralerix.plugin.sms.store.ResourceUtils;

public abstract class BaseAction extends SmsAction {

    protected String action ;
    private String title;
    private int category;

    public BaseAction(String packageName, String action) {
        super(packageName);
        this.action = action;
        this.title = "Theme";
        this.category = 0;
    }

    /**
     * If packageName is empty or null, nothing is sent, though the title may already have been
     * replaced.
     */
    protected void broadcastState(Context context) {
        int titleId = ResourceUtils.getStringResourceId(context, "app_name");
        if (titleId != 0) {
            title = context.getResources().getString(titleId);
        }
        if (!TextUtils.isEmpty(packageName)) {
            Intent intent = new Intent(action);
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(EXTRA_CATEGORY, getCategory());
            intent.putExtra(EXTRA_TITLE, getTitle());
            intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    protected void launchState(Context context) {
        // Resolves the same name with getIdentifier directly instead of ResourceUtils; a result of
        // 0 keeps the current title.
        int nameId = context.getResources().getIdentifier("app_name",
                "string", context.getPackageName());
        if (nameId != 0) {
            title = context.getResources().getString(nameId);
        }
        if (!TextUtils.isEmpty(packageName)) {
            Intent intent = new Intent(action);
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(EXTRA_CATEGORY, getCategory());
            intent.putExtra(EXTRA_TITLE, getTitle());
            intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
            context.startActivity(intent);
        }
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getCategory() {
        return category;
    }


}
