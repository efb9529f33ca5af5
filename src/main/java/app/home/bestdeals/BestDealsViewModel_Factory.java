/*
 * Builds a BestDealsViewModel through the static newInstance, passing the saved state handle, port
 * search, repository and two dispatchers to the constructor in the same order. It keeps no state
 * of its own.
 */
package app.home.bestdeals;

import androidx.lifecycle.SavedStateHandle;

import app.search.PortSearch;

import bestdeals.BestDealsRepository;

import na0.d_2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BestDealsViewModel_Factory implements d_2 {
    /**
     * Both dispatchers share type CoroutineDispatcher, so swapping them still compiles; keep the constructor's
     * order.
     */
    public static BestDealsViewModel newInstance(SavedStateHandle savedStateHandle, PortSearch portSearch, BestDealsRepository bestDealsRepository, CoroutineDispatcher coroutineDispatcher, CoroutineDispatcher coroutineDispatcher2) {
        return new BestDealsViewModel(savedStateHandle, portSearch, bestDealsRepository, coroutineDispatcher, coroutineDispatcher2);
    }
}
