package app.home.bestdeals;

import androidx.lifecycle.SavedStateHandle;

import app.search.PortSearch;

import bestdeals.BestDealsRepository;

import na0.d_2;

import qb0.h0_2;

public final class BestDealsViewModel_Factory implements d_2 {
    /**
     * Both dispatchers share type h0_2, so swapping them still compiles; keep the constructor's
     * order.
     */
    public static BestDealsViewModel newInstance(SavedStateHandle savedStateHandle, PortSearch portSearch, BestDealsRepository bestDealsRepository, h0_2 coroutineDispatcher, h0_2 coroutineDispatcher2) {
        return new BestDealsViewModel(savedStateHandle, portSearch, bestDealsRepository, coroutineDispatcher, coroutineDispatcher2);
    }
}
