/*
 * Adapter for an endlessly looping banner. a() reports Integer.MAX_VALUE pages, and
 * getRealPosition folds each page position onto the subclass's getItemCount() items. The
 * subclass's createView builds each page, receiving a recycled view from a cache of up to three
 * removed pages, so views are reused as the banner scrolls. The page object handed to b is kept as
 * the current view.
 */
package com.bralerix.plugin.sms.widgets.banner;

import android.support.v4.view.aa;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.LinkedList;

public abstract class BannerPagerAdapter<T> extends aa {
    private static final String TAG = BannerPagerAdapter.class.getSimpleName();
    /**
     * First-in first-out pool: a(container, position, object) appends removed pages while fewer
     * than three are held, and page creation takes from the front.
     */
    private LinkedList<View> viewCache = null;
    private View currentView = null;

    public BannerPagerAdapter() {
        viewCache = new LinkedList<View>();
    }

    @Override
    public final int a() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object a(ViewGroup container, int position) {
        // 获取实际的位置索引
        int realPosition = getRealPosition(position);

        View cachedView = null;
        if (!viewCache.isEmpty()) {
            cachedView = viewCache.removeFirst();
        }

        // 用户创建的View，或者从viewCache中获取
        View customView = createView(cachedView, realPosition);
        // A returned view is first detached from any old parent, since a view that has a parent
        // cannot be added elsewhere; it then fills the container, centered.
        if (customView != null) {
            ViewParent parent = customView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(customView);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            container.addView(customView, lp);
            cachedView = customView;
        }

        // If createView returns null, the cached view taken above is returned as is.
        return cachedView;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {

        View view = (View) object;
        if (viewCache.size() < 3) {
            viewCache.add(view);
        }
        Log.v(TAG, "ViewCache.size=" + viewCache.size());
        container.removeView(view);
    }

    @Override
    public boolean a(View view, Object object) {
        // Pages are matched to views by identity, because each page object is the view itself.
        return view == object;
    }

    protected int getRealPosition(int position) {
        // Negative positions are raised by whole item counts and then reduced by modulo; with 5
        // items, -1 gives 4 and 12 gives 2.
        while (position < 0) {
            position += getItemCount();
        }
        return position % getItemCount();
    }

    public abstract int getItemCount();

    public abstract View createView(View cachedView, int position);

    @Override
    public void b(ViewGroup container, int position, Object object) {
        super.b(container, position, object);
        // Keeps the page object, which a(container, position) returned as a view.
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

}
