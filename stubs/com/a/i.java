package com.a;

import android.animation.Animator;
import android.view.ViewGroup;

import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionValues;

/**
 * Stand-in for the obfuscated name under which the code uses transitionseverywhere's Transition:
 * the library's calls reach the obfuscated methods with the values wrapped in {@link n}.
 */
public abstract class i extends Transition {

    /** captureStartValues */
    public abstract void a(n transitionValues);

    /** captureEndValues */
    public abstract void b(n transitionValues);

    /** createAnimator */
    public abstract Animator a(ViewGroup sceneRoot, n startValues, n endValues);

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        a(new n(transitionValues));
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        b(new n(transitionValues));
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
                                   TransitionValues endValues) {
        return a(sceneRoot, startValues == null ? null : new n(startValues),
                endValues == null ? null : new n(endValues));
    }
}
