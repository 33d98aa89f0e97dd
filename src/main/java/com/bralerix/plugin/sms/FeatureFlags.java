/*
 * Constant switches; the first true one, in theme, emoji, sticker order, picks the category.
 */
package com.bralerix.plugin.sms;

public final class FeatureFlags {
    public static final Boolean emojiEnabled = false;
    public static final Boolean themeEnabled = true;
    public static final Boolean stickerEnabled = false;
}
