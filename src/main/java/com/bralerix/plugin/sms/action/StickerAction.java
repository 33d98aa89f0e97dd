/*
 * Sticker category step, tagged with CATEGORY_STICKER; perform launches on ACTION_LAUNCH,
 * broadcasts on ACTION_BROADCAST and does nothing for other codes.
 */
package com.bralerix.plugin.sms.action;

import android.content.Context;

public class StickerAction extends BaseAction {

    public StickerAction(String packageName, String action) {
        super(packageName, action);
        setTitle("Sticker");
        setCategory(CATEGORY_STICKER);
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
