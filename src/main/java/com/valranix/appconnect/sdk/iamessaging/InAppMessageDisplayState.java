package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.lang.ref.WeakReference;

/**
 * What the in-app messages on screen share: the banner shown, if any, and the clock.
 */
public final class InAppMessageDisplayState {

    public static WeakReference<BannerWindow> currentBanner = new WeakReference<>(null);

    public static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();

    private InAppMessageDisplayState() {
    }
}
