package uimodel

import availability3.AvailabilityItem

/**
 * The line under the selected flights in the summary list.
 */
class SummaryDividerUiModel : AvailabilityItem
