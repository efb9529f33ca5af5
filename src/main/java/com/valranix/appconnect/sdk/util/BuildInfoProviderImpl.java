/*
 * Answers build and API-level queries from android.os.Build, reading its static fields on every
 * call. The version, brand and model come straight from Build. The checks from level 27 upward
 * compare Build.VERSION.SDK_INT against that level. The checks for levels 19 through 26 return
 * true without reading it.
 */
package com.valranix.appconnect.sdk.util;

import android.os.Build;

/**
 * Implementation of {@link BuildInfoProvider} to access device build information.
 *
 */
public final class BuildInfoProviderImpl implements BuildInfoProvider {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public boolean isAtLeastApi19() {
        return true;
    }

    @Override
    public boolean isAtLeastApi20() {
        return true;
    }

    @Override
    public boolean isAtLeastApi21() {
        return true;
    }

    @Override
    public boolean isAtLeastApi23() {
        return true;
    }

    @Override
    public boolean isAtLeastApi24() {
        return true;
    }

    @Override
    public boolean isAtLeastApi26() {
        return true;
    }

    @Override
    public boolean isAtLeastApi27() {
        // On SDK_INT 28, for example, this check and every lower one are true, while
        // isAtLeastApi29 is false.
        return Build.VERSION.SDK_INT >= 27;
    }

    @Override
    public boolean isAtLeastApi29() {
        return Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public boolean isAtLeastApi31() {
        return Build.VERSION.SDK_INT >= 31;
    }

    @Override
    public boolean isAtLeastApi32() {
        return Build.VERSION.SDK_INT >= 32;
    }

    @Override
    public boolean isAtLeastApi33() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public boolean isAtLeastApi34() {
        return Build.VERSION.SDK_INT >= 34;
    }

    @Override
    public boolean isAtLeastApi35() {
        // For an integer level, greater than 34 is the same test as at least 35.
        return Build.VERSION.SDK_INT > 34;
    }
}
