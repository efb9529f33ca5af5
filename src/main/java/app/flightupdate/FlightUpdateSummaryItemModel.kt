/*
 * Common parcelable base for the rows the summary adapter shows.
 */
package app.flightupdate

import android.os.Parcelable

sealed class FlightUpdateSummaryItemModel : Parcelable
