/*
 * Home screen with a rotating banner of preview images and one activate button. Pressing the
 * button asks ActivePluginFinder for the current step and branches on its runtime type. An
 * ImeInstallAction opens a dialog that leads to the store, and a DefaultSmsAction asks the system
 * to make the plugin the default SMS app. Any other step is performed directly. The guideShown
 * flag, shared with onActivityResult, makes the first direct step a broadcast and later ones a
 * launch.
 */
package com.bralerix.plugin.sms;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony.Sms;
import android.support.v7.app.b;
import android.support.v7.app.c;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a.j;
import com.bralerix.plugin.sms.action.ActivePluginFinder;
import com.bralerix.plugin.sms.action.DefaultSmsAction;
import com.bralerix.plugin.sms.action.ImeInstallAction;
import com.bralerix.plugin.sms.action.SmsAction;
import com.bralerix.plugin.sms.store.MarketHelper;
import com.bralerix.plugin.sms.store.ResourceUtils;
import com.bralerix.plugin.sms.tracking.Tracker;
import com.bralerix.plugin.sms.widgets.AnimatingProgressBar;
import com.bralerix.plugin.sms.widgets.ProgressBarTransition;
import com.bralerix.plugin.sms.widgets.RatioImageView;
import com.bralerix.plugin.sms.widgets.banner.BannerPagerAdapter;
import com.bralerix.plugin.sms.widgets.banner.CyclicRollView;

import java.util.ArrayList;
import java.util.List;

import panda.mms.emoji.sms.theme.weed.R;

public class MainActivity extends c implements View.OnClickListener {

    private CyclicRollView banner;
    private AnimatingProgressBar progressBar;
    private TextView activeButton;
    /**
     * Passed to j.a, together with a transition object, before each progress or label change.
     */
    ViewGroup transitionContainer;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Drawable ids from loadPreviewIds; the banner adapter indexes into this list, so it must be
     * filled before the adapter is attached.
     */
    private List<Integer> previewIds;

    /**
     * Last step from activatePlugin; it is null when the finder's lookup failed.
     */
    private SmsAction activePlugin;

    private boolean stopped = false;
    private boolean guideShown = false;

    /**
     * The two install-type steps are tested first because their perform does nothing, so they need
     * their own dialogs.
     */
    private void showActivationPrompt(final SmsAction action) {
        if (action instanceof ImeInstallAction) {
            View layout = View.inflate(this, R.layout.dialog_guide_install_ime, null);
            b.a builder = new b.a(this, R.style.InstallDialog);
            builder.b(layout);
            builder.a(false);

            final Dialog dialog = builder.b();
            dialog.setCanceledOnTouchOutside(false);
            // Shared by both buttons: each one dismisses the dialog, and only btn_get also opens
            // the store for the step's package.
            View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    if (v.getId() == R.id.btn_get) {
                        MarketHelper.openStore(MainActivity.this.getBaseContext(), ((ImeInstallAction) action).getPackageName());
                        Tracker.trackEvent(getBaseContext(), "yes_click");
                    }
                    dialog.dismiss();
                }
            };
            layout.findViewById(R.id.btn_get).setOnClickListener(clickListener);
            layout.findViewById(R.id.iv_close).setOnClickListener(clickListener);
            dialog.show();
            Tracker.trackEventWithAction(getBaseContext(), "plugin_apk", "keyboardpage_show");
        } else if (action instanceof DefaultSmsAction) {
            b.a builder = new b.a(this);
            builder.c(R.drawable.ic_icon).a(R.string.app_name).b(R.string.guide_install_desc)
                    .a(R.string.guide_install_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system change-default-SMS screen for the plugin package;
                            // the answer returns to onActivityResult under
                            // REQ_CODE_CHANGE_SMS_DEFAULT.
                            final Intent intent = new Intent(Sms.Intents.ACTION_CHANGE_DEFAULT);
                            intent.putExtra(Sms.Intents.EXTRA_PACKAGE_NAME, ((DefaultSmsAction) action).getPackageName());
                            startActivityForResult(intent, REQ_CODE_CHANGE_SMS_DEFAULT);
                        }
                    }).b().show();
        } else if (guideShown) {
            // Once the guide has been shown, later presses open the plugin with the launch intent.
            action.perform(getBaseContext(), SmsAction.ACTION_LAUNCH);
        } else {
            // First press: sends the broadcast intent, then shows the activated label at full
            // progress.
            action.perform(getBaseContext(), SmsAction.ACTION_BROADCAST);
            refreshActivationText();
            guideShown = true;
        }
    }


    /**
     * Clamps to the range 0..100 before setting it; for example, 140 becomes 100 and -5 becomes 0.
     */
    private void setProgressValue(int value) {

        j.a(transitionContainer, new ProgressBarTransition());
        int progress = Math.max(0, Math.min(100, value));
        progressBar.setProgress(progress);
    }

    /**
     * Number of preview names probed, so indexes 0 to 4 are looked up.
     */
    private static final int DEF_PREVIEW_COUNT = 5;
    private static final int REQ_CODE_CHANGE_SMS_DEFAULT = 1;

    /**
     * Looks up pic_googleplay_preview_index0 through index4 and keeps only the non-zero ids, so
     * any gaps are skipped and the list may be empty.
     */
    private List<Integer> loadPreviewIds() {
        List<Integer> previews = new ArrayList<>();

        for (int i = 0; i < DEF_PREVIEW_COUNT; ++i) {
            int id = ResourceUtils.getResourceId(this, "pic_googleplay_preview_index" + i);

            if (id != 0) {
                previews.add(id);
            }
        }

        return previews;
    }

    /**
     * A null result, which the finder returns after a failed lookup, shows no prompt and tracks
     * nothing.
     */
    private void activatePlugin() {
        activePlugin = ActivePluginFinder.getInstance().findActivePlugin(getBaseContext());

        if (activePlugin != null) {
            showActivationPrompt(activePlugin);
            Tracker.trackEvent(getBaseContext(), "active_click");
        }

    }

    /**
     * Uses the same flag order as the finder; if no flag is true, the label keeps its current text
     * but the bar still fills.
     */
    private void refreshActivationText() {
        j.a(transitionContainer, new com.a.d().a(com.a.d.CHANGE_BEHAVIOR_OUT_IN));
        if (FeatureFlags.themeEnabled) {
            activeButton.setText(R.string.button_active_message_theme);
        } else if (FeatureFlags.emojiEnabled) {
            activeButton.setText(R.string.button_active_message_emoji);
        } else if (FeatureFlags.stickerEnabled) {
            activeButton.setText(R.string.button_active_message_sticker);
        }
        setProgressValue(100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_CODE_CHANGE_SMS_DEFAULT:
                if (resultCode == Activity.RESULT_OK) {
                    refreshActivationText();
                    guideShown = true;
                    if (activePlugin != null)
                        activePlugin.perform(getBaseContext(), SmsAction.ACTION_BROADCAST);
                }
                else {
                    guideShown = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_active:
                activatePlugin();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        banner = findViewById(R.id.banner);
        transitionContainer = findViewById(R.id.transitions_container);
        activeButton = findViewById(R.id.btn_active);
        progressBar = findViewById(R.id.progressbar);
        activeButton.setText(R.string.activate);
        activeButton.setOnClickListener(this);
        previewIds = loadPreviewIds();
        bannerAdapter = new BannerPagerAdapter() {

            @Override
            public int getItemCount() {
                return previewIds.size();
            }

            @Override
            public View createView(View reusableView, int dataPosition) {
                RatioImageView view;
                if (reusableView != null) {
                    view = (RatioImageView) reusableView;
                } else {
                    view = new RatioImageView(MainActivity.this);
                }
                view.setImageResource(previewIds.get(dataPosition));
                return view;

            }


        };
        banner.setSwitchInterval(1500);
        banner.setSwitchSpeed(500);


        banner.setCurrentItem(0);
        banner.getIndicatorView().setIndicatorColor(getResources().getColor(R.color.indicator_color_unselected), getResources().getColor(R.color.indicator_color_selected));
        banner.getIndicatorView().setIndicatorSpaceSize(10);

        // The adapter is attached only when at least one preview id was found.
        if (previewIds.size() > 0)
            banner.setAdapter(bannerAdapter);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so this event is tracked each time, not only at
        // creation.
        Tracker.trackEventWithAction(this, "plugin_apk", "homepage_show");
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (!stopped) {
            stopped = false;
        }
    }

}
