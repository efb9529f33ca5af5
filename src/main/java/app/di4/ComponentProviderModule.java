package app.di4;

import android.content.Context;

import app.flow2.LocationSource;

import na0.c_2;
import na0.d_2;

public final class ComponentProviderModule implements d_2 {
    /**
     * Creates the LocationSource from the context and returns it after passing it through c_2.d.
     */
    public static LocationSource provideComponent(LocationSourceFactory factory, Context context) {
        return c_2.d(factory.create(context));
    }
}
