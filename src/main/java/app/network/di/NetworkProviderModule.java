/*
 * Exposes the component factory's repository as a MealCountUpdater, throwing if it is null.
 */
package app.network.di;

import dagger.internal.Preconditions;
import app.catering.MealCountUpdater;

public final class NetworkProviderModule implements app.binding.Provider {

    public static MealCountUpdater provideApi() {
        return Preconditions.checkNotNullFromProvides(ComponentFactory.INSTANCE.createRepository());
    }

}
