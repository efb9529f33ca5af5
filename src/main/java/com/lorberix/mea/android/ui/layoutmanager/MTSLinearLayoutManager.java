/*
 * Linear layout manager that scrolls only while scrollingEnabled is set and the list allows it.
 */
package com.lorberix.mea.android.ui.layoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MTSLinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to false, so scrolling stays off until it is set.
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

    protected MTSLinearLayoutManager() {
        super(null);
    }
}
