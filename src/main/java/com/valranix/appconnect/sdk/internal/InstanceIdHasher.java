package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.HashUtil;

/**
 * Turns an SDK key into the id of its SDK instance, so the key itself is not used in file names.
 */
public final class InstanceIdHasher {

    private final HashUtil hashUtil;

    public InstanceIdHasher(final HashUtil hashUtil) {
        this.hashUtil = hashUtil;
    }

    /**
     * @return the MD5 hex of the key
     */
    public String createInstanceId(final String sdkKey) {
        return hashUtil.md5(sdkKey);
    }
}
