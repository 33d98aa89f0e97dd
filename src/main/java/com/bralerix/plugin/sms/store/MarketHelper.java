/*
 * Opens an app's store listing. buildPlayStoreUrl builds a details URL whose referrer names the
 * calling app by its last package segment and whose pcampaignid ends in a fresh 22-character
 * random string. openStore fires a new-task view intent for that URL, first aimed at the
 * com.android.vending package, then at any handler, and shows a short toast when neither starts.
 */
package com.bralerix.plugin.sms.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class MarketHelper {

    /**
     * Holds 62 bytes in the order a–z, A–Z, 0–9, filled once by the static block below;
     * randomAlphanumeric picks from it by index.
     */
    static ArrayList<Byte> ALPHANUMERIC = new ArrayList<Byte>();

    static {
        for (byte c = 'a'; c <= 'z'; c++) {
            ALPHANUMERIC.add(c);
        }
        for (byte c = 'A'; c <= 'Z'; c++) {
            ALPHANUMERIC.add(c);
        }
        for (byte c = '0'; c <= '9'; c++) {
            ALPHANUMERIC.add(c);
        }
    }


    private static String randomAlphanumeric(int count) {
        Random random = new Random();
        String resultStr = "";
        byte[] singleChar = new byte[]{' '};
        for (int i = 0; i < count; i++) {
            // nextInt(62) yields 0..61, exactly the list's indices, so each character is equally
            // likely on every draw.
            int index = random.nextInt(62);
            if (index >= ALPHANUMERIC.size()) {
                index = 0;
            }
            singleChar[0] = ALPHANUMERIC.get(index);
            resultStr += new String(singleChar);
        }
        return resultStr;
    }

    public static String lastPackageSegment(String pckName) {
        // Takes the text after the last dot, e.g. "a.b.clock" gives "clock"; a name with no dot
        // comes back whole because lastIndexOf returns -1, and a null or empty name gives "theme".
        return TextUtils.isEmpty(pckName) ? "theme" :
                pckName.substring(pckName.lastIndexOf(".") + 1, pckName.length());
    }

    public static String buildPlayStoreUrl(String packageName, Context context) {
        String randomStr = randomAlphanumeric(22);
        return "https://play.google.com/store/apps/details?id=" + packageName +
                "&hl=en&referrer=utm_source%3Dtheme_" + lastPackageSegment(context.getPackageName()) +
                "%26utm_medium%3Dorganic%26utm_term%3Dwallpaper+locker&pcampaignid=APPU_1_" + randomStr;
    }

    public static void openStore(Context ctx, String packageName) {
        // With no context or an empty package there is nothing to open, so the call does nothing.
        if (TextUtils.isEmpty(packageName) || ctx == null) {
            return;
        }

        Intent intent = new Intent();

        try {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(buildPlayStoreUrl(packageName, ctx)));
            intent.setPackage("com.android.vending");
            // NEW_TASK lets a context that is not an activity start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            try {
                // Clearing the package lets any app that handles the URL open it when the store
                // app is absent or refuses.
                intent.setPackage(null);
                ctx.startActivity(intent);
            } catch (Exception e1) {
                Toast.makeText(ctx, "No market on the phone", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
