package com.a;

import com.transitionseverywhere.ChangeText;

/**
 * Stand-in for the obfuscated name under which the code uses transitionseverywhere's ChangeText.
 */
public class d extends ChangeText {

    /** setChangeBehavior */
    public d a(int changeBehavior) {
        setChangeBehavior(changeBehavior);
        return this;
    }
}
