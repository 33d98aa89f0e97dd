package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the obfuscated name under which the code uses appcompat-v7's AppCompatImageView.
 */
public class p extends AppCompatImageView {

    public p(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
