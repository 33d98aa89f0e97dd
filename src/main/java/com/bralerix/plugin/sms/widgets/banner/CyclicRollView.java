/*
 * Pairs a ViewPager with an IndicatorView of dots over its bottom centre. The pager's private
 * scroller is swapped for one whose every scroll lasts a set time. A posted task moves one page
 * forward per switchInterval while the view is attached. setCurrentItem turns a real index into a
 * pager position near the middle of the int range, and each selected page is mapped back to a real
 * index for the dots.
 */
package com.bralerix.plugin.sms.widgets.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.bralerix.plugin.sms.widgets.pager.ZoomOutPageTransformer;

import java.lang.reflect.Field;

/**
 * The rolling banner: a ViewPager over a {@link BannerPagerAdapter} that starts far from page 0,
 * so it pages both ways without end, and moves to the next page by itself while attached. The
 * {@link IndicatorView} below it marks the shown real item.
 */
public class CyclicRollView extends FrameLayout {

    private final ViewPager pager;
    private final IndicatorView indicator;
    private final FixedSpeedScroller scroller;
    private BannerPagerAdapter adapter;
    /**
     * The last real index asked for, applied again whenever setAdapter installs an adapter.
     */
    private int currentItem;
    /**
     * At zero, the default, or below, the loop does not start on attach; it is read again at each
     * repost, so a change takes effect at the next switch.
     */
    private int switchInterval;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            // One page forward with animation, then a repost, so the loop runs until
            // onDetachedFromWindow removes it.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            postDelayed(this, switchInterval);
        }
    };

    public CyclicRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
        scroller = new FixedSpeedScroller(context);
        try {
            // ViewPager has no setter for its scroll duration.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Every page scroll, user or automatic, now goes through FixedSpeedScroller; if the
            // field can't be found or set, the constructor fails with IllegalStateException.
            field.set(pager, scroller);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter field is read when the page changes, so this follows whichever
                // adapter setAdapter installed last.
                indicator.setSelectedPosition(adapter.getRealPosition(position));
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, params);
    }

    public void setAdapter(BannerPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.clearViewCache();
        }
        this.adapter = adapter;
        indicator.setCount(adapter.getItemCount());
        pager.setAdapter(adapter);
        setCurrentItem(currentItem);
    }

    /** Shows the real item at this index; it may be set before the adapter. */
    public void setCurrentItem(int item) {
        currentItem = item;
        if (adapter != null) {
            int middle = Integer.MAX_VALUE / 2;
            // Example: middle is 1073741823, and with 5 items middle % 5 is 3, so the base is
            // 1073741820, a multiple of 5, and item 2 lands at 1073741822, leaving pages both
            // ways. An adapter with no items makes the % throw ArithmeticException.
            pager.setCurrentItem(middle - middle % adapter.getItemCount() + item, false);
        }
    }

    public void setSwitchInterval(int switchInterval) {
        this.switchInterval = switchInterval;
    }

    /** How long each page change scrolls, in milliseconds. */
    public void setSwitchSpeed(int switchSpeed) {
        // Until this is called the duration is 0, so page scrolls end at once.
        scroller.duration = switchSpeed;
    }

    public IndicatorView getIndicatorView() {
        return indicator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (switchInterval > 0) {
            postDelayed(switchTask, switchInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task stops the loop; a later attach restarts it after a full interval.
        removeCallbacks(switchTask);
        super.onDetachedFromWindow();
    }

    private static class FixedSpeedScroller extends Scroller {
        int duration;

        FixedSpeedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
