package app.mapping;

import analytics3.ClientIdProvider;
import na0.c_2;
import na0.d_2;

/*
 * Provides the value from RepositoryProvider, checked to be non-null.
 */
public final class FirstFieldExtractor implements d_2 {

    /**
     * A null repositoryProvider throws NullPointerException before c_2.d is reached.
     */
    public static ClientIdProvider extract(RepositoryProvider repositoryProvider) {
        return c_2.d(repositoryProvider.getSessionRepository());
    }
}
