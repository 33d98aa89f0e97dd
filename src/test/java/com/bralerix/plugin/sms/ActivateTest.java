/*
 * Robolectric tests drive MainActivity's activate button through three cases: no SMS plugin
 * installed, a plugin that isn't the default SMS app, and one that is. Plugins are faked by
 * installing packages whose application metadata maps KEY to APPLY. The tests then check dialogs,
 * started or broadcast intents, button text, progress and EventTracker log lines through
 * LandingScreenTest.tracked. MarketHelper and the emoji and sticker actions are also called
 * directly.
 */
package com.bralerix.plugin.sms;

import static com.bralerix.plugin.sms.LandingScreenTest.PACKAGE;
import static com.bralerix.plugin.sms.LandingScreenTest.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Telephony.Sms;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralerix.plugin.sms.action.EmojiAction;
import com.bralerix.plugin.sms.action.SmsAction;
import com.bralerix.plugin.sms.action.StickerAction;
import com.bralerix.plugin.sms.store.MarketHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import panda.mms.emoji.sms.theme.weed.R;

/** Each click on the activate button and the step it takes. */
@RunWith(RobolectricTestRunner.class)
public class ActivateTest {

    private static final String SMS_APP = "com.example.sms";
    private static final String APPLY = "com.example.sms.APPLY";
    /**
     * The metadata key each fake SMS app is installed with, its value being APPLY.
     */
    private static final String KEY = "message.apps.emoji.smiley.emoticons.text.panda.sms.active.item";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a package whose application metadata maps KEY to APPLY; the theme assertions
     * expect intents aimed at that package with APPLY as their action.
     */
    private void installSmsApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString(KEY, APPLY);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private MainActivity clickActivate() {
        // A new activity is built and taken through setup on every call, so each click starts from
        // a fresh screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_active).performClick();
        return activity;
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.btn_active)).getText().toString();
    }

    private static int progress(Activity activity) {
        // Two seconds of main looper time run first, so any progress update posted after the click
        // has landed before the bar is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return ((ProgressBar) activity.findViewById(R.id.progressbar)).getProgress();
    }

    private static void assertThemeIntent(Intent intent, int category) {
        assertEquals(APPLY, intent.getAction());
        assertEquals(SMS_APP, intent.getPackage());
        assertEquals(category, intent.getIntExtra(SmsAction.EXTRA_CATEGORY, 0));
        assertEquals("SMS Theme", intent.getStringExtra(SmsAction.EXTRA_TITLE));
        assertEquals(PACKAGE, intent.getStringExtra(SmsAction.EXTRA_PACKAGE_NAME));
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Throws if nothing was broadcast yet, so it also checks that a broadcast happened.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void notInstalledShowsInstallDialogThatOpensTheStore() {
        MainActivity activity = clickActivate();

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        // A back press and an ACTION_UP far outside the window must both leave the dialog open, so
        // neither way dismisses it.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -100, -100, 0));
        assertTrue(dialog.isShowing());
        assertTrue(tracked("plugin_apk action=keyboardpage_show label=item params={pkgName=" + PACKAGE + "}"));
        assertTrue(tracked("active_click action=event label=item params={pkgName=" + PACKAGE + "}"));

        dialog.findViewById(R.id.btn_get).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        // The store link must carry the referrer and a 22-character alphanumeric campaign id; the
        // data string is the failure message, so a mismatch shows the whole link.
        assertTrue(store.getDataString(), store.getDataString().matches(
                "https://play\\.google\\.com/store/apps/details\\?id=message\\.apps\\.emoji\\.smiley"
                        + "\\.emoticons\\.text\\.panda\\.sms&hl=en&referrer=utm_source%3Dtheme_weed%26.*"
                        + "&pcampaignid=APPU_1_[a-zA-Z0-9]{22}"));
        assertTrue(tracked("yes_click action=event label=item params={pkgName=" + PACKAGE + "}"));

        // A second click with the plugin still absent shows a fresh dialog; its close button
        // dismisses it and starts nothing.
        activity.findViewById(R.id.btn_active).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.iv_close).performClick();
        assertFalse(second.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storeFallsBackToAnyAppThenToAToast() {
        // With activity checking on, a start that resolves to no activity fails, so the store call
        // must fall back; a browser filtering https VIEW intents is the one handler registered.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        MarketHelper.openStore(app, SMS_APP);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The fallback leaves the package unset, so any matching app, here the browser, may open
        // the link.
        assertNull(opened.getPackage());
        assertTrue(opened.getDataString().contains("?id=" + SMS_APP + "&"));

        shadowOf(app.getPackageManager()).removeActivity(browser);
        // Once nothing can handle the link, no activity is recorded and a toast is shown instead.
        MarketHelper.openStore(app, SMS_APP);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("No market on the phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notDefaultAsksToBecomeTheDefaultSmsApp() {
        installSmsApp(SMS_APP);
        MainActivity activity = clickActivate();

        // The plugin is installed but isn't the default SMS app, so the first click shows this
        // alert rather than sending the theme.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.guide_install_desc),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the button click run before the request is read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Sms.Intents.ACTION_CHANGE_DEFAULT, request.intent.getAction());
        assertEquals(SMS_APP, request.intent.getStringExtra(Sms.Intents.EXTRA_PACKAGE_NAME));

        // The same request comes back cancelled first, leaving the button and bar as they started,
        // then OK, after which the button reads as done and the bar is full.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("activate", text(activity));
        assertEquals(0, progress(activity));

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.button_active_message_theme), text(activity));
        assertEquals(100, progress(activity));
    }

    @Test
    public void defaultSmsAppGetsTheThemeThenIsLaunched() {
        installSmsApp(SMS_APP);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(SMS_APP);
        MainActivity activity = clickActivate();

        // As the default SMS app, the plugin gets the theme by broadcast on the first click, and
        // no activity starts.
        assertThemeIntent(lastBroadcast(), SmsAction.CATEGORY_THEME);
        assertEquals(activity.getString(R.string.button_active_message_theme), text(activity));
        assertEquals(100, progress(activity));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second click launches the plugin as an activity with the same action, package and
        // extras.
        activity.findViewById(R.id.btn_active).performClick();
        assertThemeIntent(shadowOf(app).getNextStartedActivity(), SmsAction.CATEGORY_THEME);
    }

    @Test
    public void finderPrefersThePluginThatIsTheDefaultSmsApp() {
        installSmsApp("com.example.other");
        installSmsApp(SMS_APP);
        installSmsApp("com.example.third");
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(SMS_APP);
        // Three plugins are installed and the default one sits in the middle, so the package check
        // shows the finder picks it over the first or last installed.
        clickActivate();

        assertThemeIntent(lastBroadcast(), SmsAction.CATEGORY_THEME);
    }

    @Test
    public void emojiAndStickerSendAndLaunchTheirCategories() {
        // ACTION_BROADCAST sends the intent and ACTION_LAUNCH starts it as an activity; of the
        // checked fields only the category extra tells emoji from sticker.
        new EmojiAction(SMS_APP, APPLY).perform(app, SmsAction.ACTION_BROADCAST);
        assertThemeIntent(lastBroadcast(), SmsAction.CATEGORY_EMOJI);
        new EmojiAction(SMS_APP, APPLY).perform(app, SmsAction.ACTION_LAUNCH);
        assertThemeIntent(shadowOf(app).getNextStartedActivity(), SmsAction.CATEGORY_EMOJI);

        new StickerAction(SMS_APP, APPLY).perform(app, SmsAction.ACTION_BROADCAST);
        assertThemeIntent(lastBroadcast(), SmsAction.CATEGORY_STICKER);
        new StickerAction(SMS_APP, APPLY).perform(app, SmsAction.ACTION_LAUNCH);
        assertThemeIntent(shadowOf(app).getNextStartedActivity(), SmsAction.CATEGORY_STICKER);
    }
}
