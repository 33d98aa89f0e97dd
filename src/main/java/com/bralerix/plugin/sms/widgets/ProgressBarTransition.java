/*
 * Animates a ProgressBar's progress across a scene change. Both capture methods record getProgress
 * under the key "ProgressTransition:progress". The three-argument a compares the two recorded
 * values and, when they differ, returns an ObjectAnimator that drives the bar from the first to
 * the second through PROGRESS_PROPERTY.
 */
package com.bralerix.plugin.sms.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.a.i;
import com.a.n;

public class ProgressBarTransition extends i {

    /**
     * Its get and one-argument a methods read the bar through getProgress, and its two-argument a
     * methods write through setProgress; the animator returned below is built on it.
     */
    private static final Property<ProgressBar, Integer> PROGRESS_PROPERTY
            = new com.a.a.c() {
        public Integer a(ProgressBar object) {
            return object.getProgress();
        }

        @Override
        public Integer a(Object object) {
            return a((ProgressBar) object);
        }

        public void a(ProgressBar object, int value) {
            object.setProgress(value);
        }

        @Override
        public void a(Object object, int value) {
            a((ProgressBar) object, value);
        }

        @Override
        public Object get(Object object) {
            return a((ProgressBar) object);
        }
    };

    private void captureProgress(n transitionValues) {
        // A value is stored only for ProgressBar targets; other views leave the map untouched.
        if (transitionValues.a instanceof ProgressBar) {
            ProgressBar view = (ProgressBar) transitionValues.a;
            transitionValues.b.put("ProgressTransition:progress",view.getProgress());
        }
    }

    @Override
    public void b(n transitionValues) {
        captureProgress(transitionValues);
    }

    @Override
    public void a(n transitionValues) {
        captureProgress(transitionValues);
    }

    @Override
    public Animator a(ViewGroup sceneRoot, n startValues,n endValues) {

        // No animator is made when either side lacks values, when the end view is not a
        // ProgressBar, or when the value is unchanged.
        if (startValues == null || endValues == null) {
            return null;
        }
        if (!(endValues.a instanceof ProgressBar)) {
            return null;
        }

        ProgressBar view = (ProgressBar) endValues.a;
        int startProgress = (Integer) startValues.b.get("ProgressTransition:progress");
        int endProgress = (Integer) endValues.b.get("ProgressTransition:progress");
        if (startProgress == endProgress) {
            // No change.
            return null;
        }
        // Rewinds the bar to its earlier value before returning the animator, so a change from 20
        // to 80 shows 20 first and climbs to 80 rather than jumping.
        view.setProgress(startProgress);
        return ObjectAnimator.ofInt(view, PROGRESS_PROPERTY,endProgress);
    }
}
