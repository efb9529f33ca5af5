// Stands in for Dagger's dagger.internal.Preconditions as the original build renamed it for the
// generated API providers of app.di2: checkNotNull hands on to checkNotNullFromProvides.
package app.inject;

public final class ApiClientFactory {
    private ApiClientFactory() {}

    public static <T> T checkNotNull(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }
}
