package com.valranix.appconnect.sdk.core.event;

import android.net.Uri;

/**
 * Attributes of the event collected when the app is opened through a deep link: the link and its
 * scheme, host and path.
 */
public final class DeeplinkLaunchedAttributes extends BaseEventAttributes<DeeplinkLaunchedAttributes> {

    public DeeplinkLaunchedAttributes(final Uri uri) {
        if (uri != null) {
            putAttribute(uri.toString(), "url");
            putAttribute(uri.getScheme(), "scheme");
            putAttribute(uri.getHost(), "host");
            putAttribute(uri.getPath(), "path");
        }
    }

    @Override
    public DeeplinkLaunchedAttributes self() {
        return this;
    }
}
