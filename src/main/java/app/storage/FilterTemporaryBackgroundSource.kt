/*
 * Exposes the app-state tracker's FILTER_TEMPORARY_BACKGROUND state as an observable stream of Int
 * values.
 */
package app.storage

import app.di3.AppStateTracker
import app.di3.FilterKey
import reactive.Observable2

class FilterTemporaryBackgroundSource {
    fun observeTemporaryBackground(): Observable2<Int> =
            AppStateTracker.observeState(FilterKey.FILTER_TEMPORARY_BACKGROUND)
}
