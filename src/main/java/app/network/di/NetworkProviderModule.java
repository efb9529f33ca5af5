package app.network.di;

import app.binding.ApiClientFactory;
import app.catering.MealCountUpdater;

public final class NetworkProviderModule implements app.binding.Provider {

    /**
     * Each call goes through createRepository again; this method caches no client.
     */
    public static MealCountUpdater provideApi() {
        return ApiClientFactory.create(ComponentFactory.INSTANCE.createRepository());
    }

}
