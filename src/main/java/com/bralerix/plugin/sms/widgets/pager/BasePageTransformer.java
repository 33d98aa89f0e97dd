/*
 * Template for ViewPager page transforms. transformPage first resets a page's rotation, scale,
 * pivot and translation, then calls the subclass's applyTransform, then the optional
 * onPostTransform hook, so each transform starts from the same baseline.
 */
package com.bralerix.plugin.sms.widgets.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        resetProperties(page, position);
        applyTransform(page, position);
        onPostTransform(page, position);
    }

    protected void onPostTransform(View page, float position) {
    }

    protected void resetProperties(View page, float position) {
        final float viewWidth = page.getWidth();

        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Cancels the pager's own sliding so pages stack in place; e.g. width 1080 at position 0.5
        // shifts the page by -540. Subclasses returning true from isTranslationSuppressed keep the
        // normal slide.
        page.setTranslationX(isTranslationSuppressed() ? 0 : -viewWidth * position);

        if (isFadeEnabled()) {
            // With fading on, pages one or more page widths away are hidden and those in between
            // are shown fully.
            page.setAlpha((position <= -1.0f || position >= 1.0f) ? 0 : 1);
            page.setEnabled(false);
        } else {
            page.setEnabled(true);
            page.setAlpha(1);
        }
    }

    protected boolean isFadeEnabled() {
        return true;
    }

    protected boolean isTranslationSuppressed() {
        return false;
    }

    protected abstract void applyTransform(View page, float position);
}
