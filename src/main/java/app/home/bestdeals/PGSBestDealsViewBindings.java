package app.home.bestdeals;

import com.lorberix.mea.pegasus.ui.home.bestdeals.PGSBestDealsView;

import app.flow2.SearchFormView;

import qb0.h0_2;

public final class PGSBestDealsViewBindings {
    /**
     * Assigns ioDispatcher, while setListAdapter assigns mainDispatcher; both take h0_2, so mixing
     * them up compiles.
     */
    public static void setHeaderAdapter(PGSBestDealsView pGSBestDealsView, h0_2 coroutineDispatcher) {
        pGSBestDealsView.ioDispatcher = coroutineDispatcher;
    }

    public static void setItemAdapter(PGSBestDealsView pGSBestDealsView, SearchFormView searchFormView) {
        pGSBestDealsView.locationPermissionHelper = searchFormView;
    }

    public static void setListAdapter(PGSBestDealsView pGSBestDealsView, h0_2 coroutineDispatcher) {
        pGSBestDealsView.mainDispatcher = coroutineDispatcher;
    }
}
