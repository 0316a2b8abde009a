/*
 * A GridView that, once its expanded flag is set, measures itself tall enough to show every row at
 * once, so it can sit inside a scrolling parent without scrolling on its own; while the flag is
 * false it measures exactly like a plain GridView.
 */
package com.zalvenix.jasaarti;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    public boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec of MEASURED_SIZE_MASK offers the largest height a measure spec can
        // carry, so the superclass measures all rows instead of clipping to the parent's height.
        if (getExpanded()) {
            // Calculate height for full expansion:
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);

            // Apply new height
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            // Copying the measured height into the layout params makes the parent lay the grid out
            // at that full height as well.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
