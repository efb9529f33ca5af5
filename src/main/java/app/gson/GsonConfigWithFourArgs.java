package app.gson;

import com.google.gson.GsonBuilder;

import na0.c_2;
import na0.d_2;

public final class GsonConfigWithFourArgs implements d_2 {
    /**
     * Registers all three adapters on gsonBuilder in one call, then returns the result passed
     * through c_2.d.
     */
    public static GsonBuilder provideGsonConfigFull(
            GsonConfig gsonConfig,
            GsonBuilder gsonBuilder,
            BigDecimalAdapter bigDecimalAdapter,
            LocalDateTimeAdapter localDateTimeAdapter,
            LocalDateAdapter localDateAdapter
    ) {
        GsonBuilder registerAdapters = gsonConfig.registerAdapters(gsonBuilder, bigDecimalAdapter, localDateTimeAdapter, localDateAdapter);
        return c_2.d(registerAdapters);
    }
}
