package com.a;

import android.view.View;

import com.transitionseverywhere.TransitionValues;

import java.util.Map;

/**
 * Stand-in for the obfuscated name under which the code uses transitionseverywhere's
 * TransitionValues: {@link #a} is the view, {@link #b} the same values map the library reads.
 */
public class n {

    public final View a;
    public final Map<String, Object> b;

    n(TransitionValues values) {
        a = values.view;
        b = values.values;
    }
}
