package app.lockeduser;

import inject.Provider2;

import qb0.h0_2;

public final class PresenterFactory implements Provider2 {
    /**
     * Builds a new view model on every call; nothing is cached.
     */
    public static LockedUserRetryViewModel create(h0_2 coroutineDispatcher) {
        return new LockedUserRetryViewModel(coroutineDispatcher);
    }
}
