package app.gson;

import com.google.gson.GsonBuilder;

import dagger.internal.Preconditions;
import na0.d_2;

public final class GsonConfigWithContext implements d_2 {
    /**
     * Registers the LocalDateTime adapter on the given builder, then returns that builder passed
     * through Preconditions.checkNotNullFromProvides.
     */
    public static GsonBuilder provideGsonConfig(
            GsonConfig gsonConfig,
            GsonBuilder newGsonBuilder,
            LocalDateTimeAdapter adapter
    ) {
        GsonBuilder registerLocalDateTime = gsonConfig.registerLocalDateTime(newGsonBuilder, adapter);
        return Preconditions.checkNotNullFromProvides(registerLocalDateTime);
    }
}
