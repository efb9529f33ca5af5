// Stands in for Dagger's dagger.internal.Preconditions as the original build renamed it for the
// generated providers of app.network.di: create hands on to checkNotNullFromProvides.
package app.binding;

public final class ApiClientFactory {
    private ApiClientFactory() {}

    public static <T> T create(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }
}
