/*
 * Takes a fresh GsonBuilder from GsonConfig.newGsonBuilder and returns it, throwing through
 * Preconditions.checkNotNullFromProvides if it is null.
 */
package app.gson;

import com.google.gson.GsonBuilder;

import dagger.internal.Preconditions;
import na0.d_2;

public final class GsonConfigBasic implements d_2 {
    public static GsonBuilder provideGsonConfigBasic(GsonConfig gsonConfig) {
        GsonBuilder newGsonBuilder = gsonConfig.newGsonBuilder();
        return Preconditions.checkNotNullFromProvides(newGsonBuilder);
    }
}
