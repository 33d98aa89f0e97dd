/*
 * Draws count dots, each 8 dp across, in one row with spaceSize pixels between them. The dot at
 * selectedPosition takes selectedPaint and the others unselectedPaint. Count and spacing change
 * the width, so they request layout; colour and selection only redraw.
 */
package com.bralerix.plugin.sms.widgets.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The dots under the banner: one per real item, the one of the shown item in the selected colour.
 */
public class IndicatorView extends View {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private int spaceSize;
    private int count;
    /**
     * Starts at 0, so the first dot is marked before any page change; an index outside 0..count-1
     * marks none.
     */
    private int selectedPosition;

    public IndicatorView(Context context) {
        super(context);
        dotSize = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setIndicatorColor(int unselectedColor, int selectedColor) {
        unselectedPaint.setColor(unselectedColor);
        selectedPaint.setColor(selectedColor);
        invalidate();
    }

    /** The gap between two dots, in pixels. */
    public void setIndicatorSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
        requestLayout();
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: 5 dots of 8 px with 10 px gaps measure 5*8 + 4*10 = 80
        // by 8, and zero dots measure 0 wide.
        setMeasuredDimension(count * dotSize + Math.max(0, count - 1) * spaceSize, dotSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2f;
        for (int i = 0; i < count; i++) {
            // Centres step by dotSize + spaceSize from radius: with 8 px dots and 10 px gaps they
            // sit at x = 4, 22, 40.
            canvas.drawCircle(radius + i * (dotSize + spaceSize), radius, radius,
                    i == selectedPosition ? selectedPaint : unselectedPaint);
        }
    }
}
