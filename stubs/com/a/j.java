package com.a;

import android.view.ViewGroup;

import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

/**
 * Stand-in for the obfuscated name under which the code uses transitionseverywhere's
 * TransitionManager.
 */
public class j {

    /** beginDelayedTransition */
    public static void a(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
