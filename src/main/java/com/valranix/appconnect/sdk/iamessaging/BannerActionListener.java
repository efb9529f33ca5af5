package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.internal.InAppEventTracker;
import com.valranix.appconnect.sdk.network.models.DynamicAttributes;

/**
 * Dismisses the banner of an in-app message once the user drags it away.
 */
public final class BannerActionListener implements BannerDraggingLayout.OnDismissListener {

    public final String inappMessageId;
    public final DynamicAttributes dynamicAttributes;
    public final InAppEventTracker eventTracker;
    /**
     * The banner this listener belongs to, set by the banner.
     */
    BannerWindow window;

    public BannerActionListener(final String inappMessageId, final DynamicAttributes dynamicAttributes,
                                final InAppEventTracker eventTracker) {
        this.inappMessageId = inappMessageId;
        this.dynamicAttributes = dynamicAttributes;
        this.eventTracker = eventTracker;
    }

    @Override
    public void onDismiss(final int direction) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
