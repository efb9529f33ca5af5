package app.mapping;

import app.startup.ContextInitializer;
import dagger.internal.Preconditions;
import na0.d_2;

/*
 * Provides the value from RepositoryProvider, checked to be non-null.
 */
public final class SecondFieldExtractor implements d_2 {

    /**
     * A null repositoryProvider throws NullPointerException before Preconditions.checkNotNullFromProvides is reached.
     */
    public static ContextInitializer extract(RepositoryProvider repositoryProvider) {
        return Preconditions.checkNotNullFromProvides(repositoryProvider.createSessionStore());
    }
}
