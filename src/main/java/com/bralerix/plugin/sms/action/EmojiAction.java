/*
 * Emoji category step: the constructor fixes its title and category, and perform starts an
 * activity for ACTION_LAUNCH, broadcasts for ACTION_BROADCAST and ignores any other code.
 */
package com.bralerix.plugin.sms.action;

import android.content.Context;

public class EmojiAction extends BaseAction {
    public EmojiAction(String packageName, String action) {
        super(packageName, action);
        setTitle("Emoji");
        setCategory(CATEGORY_EMOJI);
    }

    @Override
    public void perform(Context context, int action) {
        if (action == ACTION_LAUNCH) {
            launchState(context);
        } else if (action == ACTION_BROADCAST) {
            broadcastState(context);
        }
    }
}
