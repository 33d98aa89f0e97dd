/*
 * Scans installed packages for one whose application metadata holds the key ownPackage +
 * ".active.item", and turns the result into the next step for the home screen. The metadata value
 * becomes the step's intent action. Packages without the key, or whose info cannot be read, are
 * skipped. The order is fixed: no plugin gives an install step, and a plugin that is not the
 * default SMS app gives a default-SMS step. Otherwise the first true feature flag picks a theme,
 * emoji or sticker step.
 */
package com.bralerix.plugin.sms.action;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;

import com.bralerix.plugin.sms.FeatureFlags;

import java.util.List;

public class ActivePluginFinder {

    /**
     * Prefix of the metadata key that marks a plugin; it is also the package handed to the install
     * step when no plugin is found.
     */
    private final String ownPackage;

    private static ActivePluginFinder instance;

    private ActivePluginFinder() {
        ownPackage = "message.apps.emoji.smiley.emoticons.text.panda.sms";
    }
    /**
     * Creates the single instance lazily; the method is synchronized so that concurrent first
     * calls cannot build two.
     */
    public static synchronized ActivePluginFinder getInstance() {
        if (instance == null) {
            instance = new ActivePluginFinder();
        }
        return instance;
    }

    public SmsAction findActivePlugin(Context context) {
        PackageManager pm = context.getPackageManager();

        try {

            final List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);
            if (packages == null) {
                return  new NoneAction("");
            }
            // These hold the last matching plugin seen, so a loop that ends without a break leaves
            // the last plugin in list order, not the first.
            String activePackage = null;
            String activeItem = null;

            String defaultSmsPackage = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // The default SMS app can only be queried on KitKat and newer.
                defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
            }
            // Example: plugins A then B, with B the default; A is recorded first, then B replaces
            // it and breaks, giving a category step for B. If neither is the default, B is kept
            // and gets a default-SMS step.
            for (final PackageInfo p : packages) {
                Bundle metaData = null;
                try {
                    metaData = pm.getApplicationInfo(p.packageName, PackageManager.GET_META_DATA).metaData;
                    if (metaData == null || !metaData.containsKey(ownPackage + ".active.item")) {
                        continue;
                    }
                    activePackage = p.packageName;
                    activeItem = metaData.getString(ownPackage + ".active.item");

                    // Without a known default SMS app, the first plugin found is used.
                    if (defaultSmsPackage == null) {
                        break;
                    }

                    // Prefer the plugin that already is the default SMS app.
                    if (defaultSmsPackage.equals(activePackage)) {
                        break;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            // When defaultSmsPackage is null, equals returns false, so any plugin that was found
            // gets the default-SMS step.
            if (activePackage == null) {
                return new ImeInstallAction(ownPackage);
            }
            else if (!activePackage.equals(defaultSmsPackage)) {
                return new DefaultSmsAction(activePackage);
            }
            else if (FeatureFlags.themeEnabled) {
                return new ThemeAction(activePackage, activeItem);
            }
            else if (FeatureFlags.emojiEnabled) {
                return new EmojiAction(activePackage, activeItem);
            }
            else if (FeatureFlags.stickerEnabled) {
                return new StickerAction(activePackage, activeItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup gives no step, so the screen does not mark activation as done.
            return null;
        }
        // Reached when no flag is true.
        return new NoneAction("");
    }
}
