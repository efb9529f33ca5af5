package app.mapping;

import analytics3.ClientIdProvider;
import dagger.internal.Preconditions;
import na0.d_2;

/*
 * Provides the value from RepositoryProvider, checked to be non-null.
 */
public final class FirstFieldExtractor implements d_2 {

    /**
     * A null repositoryProvider throws NullPointerException before Preconditions.checkNotNullFromProvides is reached.
     */
    public static ClientIdProvider extract(RepositoryProvider repositoryProvider) {
        return Preconditions.checkNotNullFromProvides(repositoryProvider.getSessionRepository());
    }
}
