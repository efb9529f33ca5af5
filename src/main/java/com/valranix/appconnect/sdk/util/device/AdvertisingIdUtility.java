package com.valranix.appconnect.sdk.util.device;

import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Checks advertising ids.
 */
public final class AdvertisingIdUtility {

    /** The id reported when the user has opted out of ad tracking. */
    private static final String ZERO_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000";

    private AdvertisingIdUtility() {
    }

    /**
     * @return true for an empty id or the all-zero id of a user who opted out
     */
    public static boolean isInvalidAdvertisingId(final String advertisingId) {
        return TextUtils.isEmpty(advertisingId) || ZERO_ADVERTISING_ID.equals(advertisingId);
    }
}
