/*
 * Reads the app's resources through whichever Context ApplicationContextProvider returns at the
 * moment of each call, so the one process-wide instance never holds a Context of its own. Values
 * are resolved by the platform Resources and ContextCompat. The drawable lookup picks its path
 * from the answer of its build provider.
 */
package com.valranix.appconnect.sdk.util;

import androidx.core.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

/**
 * Implementation of {@link ResourceRepository} which uses resources of the app.
 *
 */
public final class AppConnectResourceRepository implements ResourceRepository {

    private static AppConnectResourceRepository instance;

    private final BuildInfoProviderImpl buildInfoProvider;

    private AppConnectResourceRepository(final BuildInfoProviderImpl buildInfoProvider) {
        this.buildInfoProvider = buildInfoProvider;
    }

    /**
     * Synchronized lazy creation makes concurrent first calls share one instance, built with a new
     * BuildInfoProviderImpl.
     */
    public static synchronized AppConnectResourceRepository getInstance() {
        if (instance == null) {
            instance = new AppConnectResourceRepository(new BuildInfoProviderImpl());
        }

        return instance;
    }

    @Override
    public boolean getBoolean(final int resId) {
        return ApplicationContextProvider.getInstance().getContext().getResources()
            .getBoolean(resId);
    }

    @Override
    public int getColor(final int id) {
        return ContextCompat.getColor(ApplicationContextProvider.getInstance().getContext(), id);
    }

    @Override
    public float getDimension(final int resId) {
        return ApplicationContextProvider.getInstance().getContext().getResources()
            .getDimension(resId);
    }

    @Override
    public Drawable getDrawable(final int id) {

        // When the provider reports API 21 or later, the drawable is resolved against the
        // context's current theme, so theme attributes inside it take that theme's values.
        if (buildInfoProvider.isAtLeastApi21()) {
            return ApplicationContextProvider.getInstance().getContext().getResources()
                .getDrawable(id, ApplicationContextProvider.getInstance().getContext().getTheme());
        }

        return ContextCompat.getDrawable(ApplicationContextProvider.getInstance().getContext(), id);
    }

    @Override
    public float getFloat(final int resId) {
        final TypedValue outValue = new TypedValue();
        // Passing true resolves references, so a value that points at another resource gives the
        // final float before getFloat reads it.
        ApplicationContextProvider.getInstance().getContext().getResources()
            .getValue(resId, outValue, true);

        return outValue.getFloat();
    }

    @Override
    public int getInteger(final int resId) {
        return ApplicationContextProvider.getInstance().getContext().getResources()
            .getInteger(resId);
    }

    @Override
    public String getString(final int stringResId) {
        return ApplicationContextProvider.getInstance().getContext().getString(stringResId);
    }

    @Override
    public String getString(final int stringResId, final Object... formatArgs) {
        // The arguments fill the resource's format placeholders: a resource "%1$d items" with
        // argument 3 returns "3 items".
        return ApplicationContextProvider.getInstance().getContext()
            .getString(stringResId, formatArgs);
    }

    @Override
    public String[] getStringArray(final int resId) {
        return ApplicationContextProvider.getInstance().getContext().getResources()
            .getStringArray(resId);
    }
}
