/*
 * Parcelable row state for passenger selection. It holds a passenger, mutable flags for whether
 * the passenger, their infant or cabin baggage is selected, and a padding dimension resource that
 * defaults to small spacing.
 */
package checkin

import android.os.Parcelable
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize
import app.model3.Passenger

/**
 * Because this is a data class, equality and copy include the mutable flags as well as the
 * passenger.
 */
@Parcelize
data class CheckinPassengerSelectionItemModel(val passenger: Passenger,
                                              var selected: Boolean = false,
                                              var infantSelected: Boolean = false,
                                              var singleSelected: Boolean = false,
                                              var singleInfantSelected: Boolean = false,
                                              var cabinBaggageSelected: Boolean = false,
                                              val padding: Int = R.dimen.space_small) : Parcelable

/** The same item under the name the check-in screens use. */
typealias PassengerSelectionItemModel = CheckinPassengerSelectionItemModel
