/*
 * Closed set of summary screen states. Five are singletons without data, and two carry data: a URL
 * to show, or a new list of UI models for the selected-flight adapter.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.summary

sealed class SummaryState {
    object ResetState : SummaryState()
    object ClearState : SummaryState()
    object DismissState : SummaryState()
    object RefreshState : SummaryState()
    object RetryState : SummaryState()

    data class ShowUrlState(
        val url: String
    ) : SummaryState()

    data class UpdateSelectedFlightAdapterState(
        val uiModelList: List<Any>
    ) : SummaryState()
}
