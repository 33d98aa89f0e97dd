/*
 * A ProgressBar whose primary and secondary progress setters glide from the current value to the
 * target with an accelerate-decelerate ValueAnimator while animate is true, instead of jumping.
 * Each setter creates its animator on first use and retargets it on later calls.
 * onDetachedFromWindow cancels both so no updates reach a detached view. With animate false, both
 * setters pass straight to ProgressBar.
 */
package com.bralerix.plugin.sms.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

public class AnimatingProgressBar extends ProgressBar {

    /**
     * An animator that progressively animates the progress from one value to the next.
     */
    private ValueAnimator progressAnimator;
    /**
     * An animator that progressively animates the secondary progress from one value to the next.
     */
    private ValueAnimator secondaryProgressAnimator;

    /**
     * Read on each setter call, so toggling it affects only later calls; an animation already
     * running keeps going.
     */
    private boolean animate = true;

    /**
     * A shared interpolator we can use for our animations
     */
    private static final Interpolator ACCELERATE_DECELERATE_INTERPOLATOR
            = new AccelerateDecelerateInterpolator();

    public AnimatingProgressBar(Context context) {
        super(context);
    }

    public AnimatingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (secondaryProgressAnimator != null) {
            secondaryProgressAnimator.cancel();
        }
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (!animate) {
            super.setProgress(progress);
        } else {
            if (progressAnimator != null) {
                // Cancelling first stops the previous run, and getProgress then returns the last
                // value it pushed. A new target set mid-animation therefore starts where the bar
                // visibly is: going 0→100, reaching 40, then setting 20 animates 40→20.
                progressAnimator.cancel();
            }

            if (progressAnimator == null) {
                progressAnimator = ValueAnimator.ofInt(getProgress(), progress);
                progressAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Calls the superclass setter rather than this override, so each frame
                        // sets the value directly instead of starting another animation.
                        AnimatingProgressBar.super.setProgress((Integer) animation.getAnimatedValue());
                    }
                });
            } else {
                // Reusing the animator keeps its single update listener and interpolator; only the
                // endpoints change.
                progressAnimator.setIntValues(getProgress(), progress);
            }

            progressAnimator.start();
        }
    }

    @Override
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        if (!animate) {
            super.setSecondaryProgress(secondaryProgress);
        } else {
            // Same cancel-and-retarget scheme as setProgress, on a separate animator so both
            // values can animate at once.
            if (secondaryProgressAnimator != null) {
                secondaryProgressAnimator.cancel();
            }

            if (secondaryProgressAnimator == null) {
                secondaryProgressAnimator = ValueAnimator.ofInt(getSecondaryProgress(), secondaryProgress);
                secondaryProgressAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
                secondaryProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        AnimatingProgressBar.super.setSecondaryProgress((Integer) animation.getAnimatedValue());
                    }
                });
            } else {
                secondaryProgressAnimator.setIntValues(getSecondaryProgress(), secondaryProgress);
            }

            secondaryProgressAnimator.start();
        }
    }

}
