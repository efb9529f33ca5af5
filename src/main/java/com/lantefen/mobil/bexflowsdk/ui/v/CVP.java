package com.lantefen.mobil.bexflowsdk.ui.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The payment screen's card pager: the saved cards side by side, the neighbours peeking in at the
 * edges (the layout's padding), the last page adding a card.
 */
public class CVP extends ViewPager {

    public CVP(Context context) {
        super(context);
    }

    public CVP(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }
}
