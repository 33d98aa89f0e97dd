/*
 * An image view that keeps width divided by height at a set ratio. The ratio comes from the
 * RatioImageView_ratio attribute, or is 1.65 by default. When exactly one side's measure spec is
 * exact, onMeasure computes the other side from it after padding and makes that side exact too;
 * setRatio changes the ratio at runtime.
 */
package com.bralerix.plugin.sms.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.p;
import android.util.AttributeSet;

import com.bralerix.plugin.sms.R;

public class RatioImageView extends p {

    /**
     * Width over height; 0 turns the adjustment off.
     */
    private float ratio = 1.65f;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
            ratio = typedArray.getFloat(R.styleable.RatioImageView_ratio, 1.65f);
            typedArray.recycle();
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        int w = wSize - getPaddingLeft() - getPaddingRight();
        int h = hSize - getPaddingTop() - getPaddingBottom();
        // Exact width only: height = content width / ratio, rounded, plus vertical padding. E.g.
        // width 330 with no padding and ratio 1.65 gives 330/1.65 + 0.5 = 200.5, so 200.
        if (wMode == MeasureSpec.EXACTLY && hMode != MeasureSpec.EXACTLY && ratio != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (w / ratio + 0.5f) + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        } else if (wMode != MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY && ratio != 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (h * ratio + 0.5f) + getPaddingLeft() + getPaddingRight(),
                    MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * requestLayout() remeasures this view, so a view already laid out takes the new ratio's size.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        invalidate();
    }

}
