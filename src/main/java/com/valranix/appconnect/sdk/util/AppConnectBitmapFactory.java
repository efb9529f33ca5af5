package com.valranix.appconnect.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

import java.io.InputStream;

/**
 * Decodes the bitmaps that notifications show.
 */
public final class AppConnectBitmapFactory {

    private final ApplicationContextProvider contextProvider;

    public AppConnectBitmapFactory(final ApplicationContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public Bitmap decodeStream(final InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }

    /**
     * @return the decoded resource, or null for id 0 or a resource that is no bitmap
     */
    public Bitmap decodeResource(final int resId) {
        if (resId == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(contextProvider.getContext().getResources(), resId);
    }
}
