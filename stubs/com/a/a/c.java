package com.a.a;

import android.util.Property;

/**
 * Stand-in for the obfuscated name under which the code uses transitionseverywhere's IntProperty:
 * an int Property for ObjectAnimator, {@link #a(Object)} its get and {@link #a(Object, int)} its
 * set. get stays abstract, as the code's raw subclass declares its own.
 */
public abstract class c<T> extends Property<T, Integer> {

    public c() {
        super(Integer.class, null);
    }

    public abstract Integer a(T object);

    public abstract void a(T object, int value);

    @Override
    public final void set(T object, Integer value) {
        a(object, value);
    }
}
