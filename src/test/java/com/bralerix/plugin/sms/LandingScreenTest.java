/*
 * Tests the landing screen at launch: tracker init and show events, the banner opening on the
 * first preview with dot 0 marked, the timing and wrap of its switching over five previews, and
 * RatioImageView's measuring. Tracker events are read back from the log through ShadowLog, and
 * PACKAGE and tracked are shared with ActivateTest. The shown banner page is found through the
 * pager's adapter and named by its drawable's resource.
 */
package com.bralerix.plugin.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralerix.plugin.sms.widgets.RatioImageView;
import com.bralerix.plugin.sms.widgets.banner.BannerPagerAdapter;
import com.bralerix.plugin.sms.widgets.banner.CyclicRollView;
import com.bralerix.plugin.sms.widgets.banner.IndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import panda.mms.emoji.sms.theme.weed.R;

/** The landing screen and its rolling banner. */
@RunWith(RobolectricTestRunner.class)
public class LandingScreenTest {

    static final String PACKAGE = "panda.mms.emoji.sms.theme.weed";

    /**
     * True when any log line under the EventTracker tag equals the text exactly, so the expected
     * string must match the tracker's name, action, label and params layout, with params in Map
     * toString form such as {pkgName=...}.
     */
    static boolean tracked(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
            if (item.msg.equals(event)) {
                return true;
            }
        }
        return false;
    }

    private static int shownPreview(CyclicRollView banner) {
        // The pager is the banner's first child because CyclicRollView adds it before the
        // indicator.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ImageView shown = (ImageView) ((BannerPagerAdapter) pager.getAdapter()).getCurrentView();
        // The shown preview is named by the drawable resource its image was created from.
        return shadowOf(shown.getDrawable()).getCreatedFromResId();
    }

    /** The colour of each dot the indicator draws, checking that they stand 10 px apart. */
    private static List<Integer> dotColours(IndicatorView indicator) {
        Canvas canvas = new Canvas();
        // Drawing onto a bare Canvas lets Robolectric record each circle with its paint and
        // centre.
        indicator.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent dot = drawn.getDrawnCircle(i);
            // Dot i must sit i diameters plus i gaps of 10 px right of dot 0; with 8 px dots, dot
            // 3 is 54 px along.
            assertEquals(i * (2 * dot.radius + 10), dot.centerX - drawn.getDrawnCircle(0).centerX, 0.01);
            colours.add(dot.paint.getColor());
        }
        return colours;
    }

    private static List<Integer> selectedDot(MainActivity activity, int selected) {
        List<Integer> colours = new ArrayList<>();
        // Five dots are expected, one per banner preview.
        for (int i = 0; i < 5; i++) {
            colours.add(activity.getResources().getColor(i == selected
                    ? R.color.indicator_color_selected : R.color.indicator_color_unselected));
        }
        return colours;
    }

    @Test
    public void startShowsBannerButtonAndEmptyBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(tracked("init " + PACKAGE));
        CyclicRollView banner = activity.findViewById(R.id.banner);
        assertEquals(R.drawable.pic_googleplay_preview_index0, shownPreview(banner));
        assertEquals(selectedDot(activity, 0), dotColours(banner.getIndicatorView()));
        assertEquals("activate", ((TextView) activity.findViewById(R.id.btn_active)).getText().toString());
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.progressbar)).getProgress());
        assertTrue(tracked("plugin_apk action=homepage_show label=item params={pkgName=" + PACKAGE + "}"));
    }

    @Test
    public void bannerSwitchesEveryIntervalAndWrapsToTheFirstPreview() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CyclicRollView banner = activity.findViewById(R.id.banner);

        // At 1400 ms the first preview still shows, and by 1500 ms the second does, so the first
        // switch and its scroll end within that window.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.pic_googleplay_preview_index0, shownPreview(banner));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.pic_googleplay_preview_index1, shownPreview(banner));
        assertEquals(selectedDot(activity, 1), dotColours(banner.getIndicatorView()));

        // Four more switches (each may start a frame late under Robolectric's clock) end on the first.
        ShadowLooper.idleMainLooper(4 * 1600, TimeUnit.MILLISECONDS);
        // One switch plus four more, over five previews, wraps back to the first, with the first
        // dot marked again.
        assertEquals(R.drawable.pic_googleplay_preview_index0, shownPreview(banner));
        assertEquals(selectedDot(activity, 0), dotColours(banner.getIndicatorView()));
    }

    @Test
    public void ratioImageViewDerivesTheFreeSideFromItsRatio() {
        RatioImageView byDefault = new RatioImageView(RuntimeEnvironment.getApplication());
        byDefault.measure(View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Width 330 exact with height unspecified gives 200, so the default ratio, width over
        // height, is 1.65.
        assertEquals(200, byDefault.getMeasuredHeight());

        RatioImageView fromXml = new RatioImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "2.0").build());
        fromXml.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // With ratio 2.0 and height fixed at 100, the width is derived as 200, within its 1000
        // limit.
        assertEquals(200, fromXml.getMeasuredWidth());
    }
}
