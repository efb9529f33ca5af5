package passenger.selection

import androidx.annotation.StringRes
import com.renbefen.pegasus.R

/**
 * The passenger kinds the search's passenger picker counts: each row's label, its age interval
 * (none for adults and soldiers) and the amounts the row can be set to.
 */
enum class PassengerType(
    @StringRes val titleResId: Int,
    @StringRes val ageIntervalResId: Int?,
    val amountRange: IntRange,
) {
    ADULT(R.string.searchFlights_adultInfo_label, null, 0..99),
    CHILD(R.string.searchFlights_childInfo_label, R.string.searchFlights_childInterval_label, 0..99),
    INFANT(R.string.searchFlights_infantInfo_label, R.string.searchFlights_infantInterval_label, 0..99),
    SOLDIER(R.string.searchFlights_soldierInfo_label, null, 0..9),
}
