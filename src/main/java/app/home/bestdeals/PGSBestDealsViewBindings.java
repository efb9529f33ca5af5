/*
 * Static setters that write straight into PGSBestDealsView fields: setHeaderAdapter and
 * setListAdapter fill its two dispatcher fields, and setItemAdapter stores a SearchFormView in
 * locationPermissionHelper. The method names do not match the fields they set, so go by the
 * assignments.
 */
package app.home.bestdeals;

import com.lorberix.mea.pegasus.ui.home.bestdeals.PGSBestDealsView;

import app.flow2.SearchFormView;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PGSBestDealsViewBindings {
    /**
     * Assigns ioDispatcher, while setListAdapter assigns mainDispatcher; both take CoroutineDispatcher, so mixing
     * them up compiles.
     */
    public static void setHeaderAdapter(PGSBestDealsView pGSBestDealsView, CoroutineDispatcher coroutineDispatcher) {
        pGSBestDealsView.ioDispatcher = coroutineDispatcher;
    }

    public static void setItemAdapter(PGSBestDealsView pGSBestDealsView, SearchFormView searchFormView) {
        // The SearchFormView ends up in locationPermissionHelper, not in an adapter field.
        pGSBestDealsView.locationPermissionHelper = searchFormView;
    }

    public static void setListAdapter(PGSBestDealsView pGSBestDealsView, CoroutineDispatcher coroutineDispatcher) {
        pGSBestDealsView.mainDispatcher = coroutineDispatcher;
    }
}
