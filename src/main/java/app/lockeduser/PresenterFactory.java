/*
 * Builds a LockedUserRetryViewModel from the given coroutine dispatcher. Each call to create
 * returns a new instance, with no caching.
 */
package app.lockeduser;

import inject.Provider2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PresenterFactory implements Provider2 {
    public static LockedUserRetryViewModel create(CoroutineDispatcher coroutineDispatcher) {
        return new LockedUserRetryViewModel(coroutineDispatcher);
    }
}
