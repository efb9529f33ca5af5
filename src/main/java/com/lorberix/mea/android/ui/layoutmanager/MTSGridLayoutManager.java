/*
 * Grid layout manager that scrolls only while scrollingEnabled is set and the grid allows it.
 */
package com.lorberix.mea.android.ui.layoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;

public class MTSGridLayoutManager extends GridLayoutManager {
    /**
     * Starts false, so scrolling stays off until set.
     */
    public boolean scrollingEnabled;

    @Override
    public boolean canScrollHorizontally() {
        return scrollingEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && super.canScrollVertically();
    }

    protected MTSGridLayoutManager() {
        super(null, 1);
    }
}
