package com.valranix.appconnect.sdk.internal;

import android.view.View;

/**
 * Determines whether a {@link View} has click listeners.
 */
public final class ClickListenerDetector {

    /**
     * Determines if a view has onClickListeners.
     *
     * @param view {@link View}
     *
     * @return true if view has onClickListeners, otherwise false
     */
    public final boolean hasClickListeners(final View view) {
        // Only an attached OnClickListener counts. Long-click and touch listeners are not
        // considered.
        return view.hasOnClickListeners();
    }

}
