// Stands in for BubblePagerIndicator's BubblePageIndicator (no registry serves it): a dot per page of
// the pager, the current one filled.
package com.shuhart.bubblepagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

public class BubblePageIndicator extends CirclePageIndicator {
    public BubblePageIndicator(Context context) {
        super(context);
    }

    public BubblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
