package app.gson;

import com.google.gson.GsonBuilder;

import dagger.internal.Preconditions;
import na0.d_2;

public final class GsonConfigWithFourArgs implements d_2 {
    /**
     * Registers all three adapters on gsonBuilder in one call, then returns the result passed
     * through Preconditions.checkNotNullFromProvides.
     */
    public static GsonBuilder provideGsonConfigFull(
            GsonConfig gsonConfig,
            GsonBuilder gsonBuilder,
            BigDecimalAdapter bigDecimalAdapter,
            LocalDateTimeAdapter localDateTimeAdapter,
            LocalDateAdapter localDateAdapter
    ) {
        GsonBuilder registerAdapters = gsonConfig.registerAdapters(gsonBuilder, bigDecimalAdapter, localDateTimeAdapter, localDateAdapter);
        return Preconditions.checkNotNullFromProvides(registerAdapters);
    }
}
