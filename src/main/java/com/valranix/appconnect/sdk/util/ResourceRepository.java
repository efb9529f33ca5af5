package com.valranix.appconnect.sdk.util;

import android.graphics.drawable.Drawable;

/**
 * Reads the SDK's resources by id.
 */
public interface ResourceRepository {

    boolean getBoolean(int resId);

    int getColor(int id);

    float getDimension(int resId);

    Drawable getDrawable(int id);

    float getFloat(int resId);

    int getInteger(int resId);

    String getString(int stringResId);

    String getString(int stringResId, Object... formatArgs);

    String[] getStringArray(int resId);
}
