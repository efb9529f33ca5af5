// Stands in for PageIndicatorView (com.rd, no registry serves it): a dot per page of the pager, the
// selected one filled.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

public class PageIndicatorView extends CirclePageIndicator {
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelection(int position) {
        onPageSelected(position);
    }
}
