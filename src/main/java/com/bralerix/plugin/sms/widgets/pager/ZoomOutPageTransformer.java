/*
 * A ViewPager transform in which pages at or left of center slide normally at full size. The page
 * to their right instead sits behind the current page, fading out and shrinking toward MIN_SCALE
 * as it moves farther away.
 */
package com.bralerix.plugin.sms.widgets.pager;

import android.view.View;

public class ZoomOutPageTransformer extends BasePageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    protected void applyTransform(View view, float position) {

        // The base class leaves translation at 0 here because isTranslationSuppressed returns
        // true, so these pages keep the pager's normal slide.
        if (position <= 0) {
            view.setTranslationX(0);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1) {
            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));

            view.setAlpha(1f - position);

            // Scale around the vertical center of the page
            view.setPivotY(0.5f * view.getHeight());
            // Cancels the pager's slide so the incoming page stays under the current one; e.g.
            // position 0.5 gives scale 0.875 and alpha 0.5.
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
    @Override
    protected boolean isTranslationSuppressed() {
        return true;
    }
}
