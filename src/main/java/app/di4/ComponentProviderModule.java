package app.di4;

import android.content.Context;

import app.flow2.LocationSource;

import dagger.internal.Preconditions;
import na0.d_2;

public final class ComponentProviderModule implements d_2 {
    /**
     * Creates the LocationSource from the context and returns it after passing it through Preconditions.checkNotNullFromProvides.
     */
    public static LocationSource provideComponent(LocationSourceFactory factory, Context context) {
        return Preconditions.checkNotNullFromProvides(factory.create(context));
    }
}
