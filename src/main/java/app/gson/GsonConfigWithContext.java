package app.gson;

import com.google.gson.GsonBuilder;

import na0.c_2;
import na0.d_2;

public final class GsonConfigWithContext implements d_2 {
    /**
     * Registers the LocalDateTime adapter on the given builder, then returns that builder passed
     * through c_2.d.
     */
    public static GsonBuilder provideGsonConfig(
            GsonConfig gsonConfig,
            GsonBuilder newGsonBuilder,
            LocalDateTimeAdapter adapter
    ) {
        GsonBuilder registerLocalDateTime = gsonConfig.registerLocalDateTime(newGsonBuilder, adapter);
        return c_2.d(registerLocalDateTime);
    }
}
