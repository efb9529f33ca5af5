/*
 * Builds the legal info item, which holds a reissue and refund rules URL localized for either
 * domestic or international flights.
 */
package availability3

import app.model3.PgsFlight
import app.localization.LocalizedStrings
import app.util4.isTrue
import com.renbefen.pegasus.R

data class AvailabilityLegalInfoUiModel(val legalInfoUrl: String) : AvailabilityItem {
    companion object {
        /**
         * When there is a connected flight, the URL is chosen from the connected flight instead of
         * the flight passed in.
         */
        fun fromFlight(flight: PgsFlight): AvailabilityLegalInfoUiModel {
            val legalInfoUrl = if (flight.hasConnectedFlight) {
                resolveLegalInfoUrl(flight.connectedFlight)
            } else {
                resolveLegalInfoUrl(flight)
            }

            return AvailabilityLegalInfoUiModel(legalInfoUrl = legalInfoUrl)
        }

        private fun resolveLegalInfoUrl(flight: PgsFlight?): String {
            // A flight marked fakeDomestic gets the domestic URL just as a domestic one does, and
            // isTrue decides how a missing flag counts.
            return if (flight?.domestic.isTrue() || flight?.fakeDomestic.isTrue()) {
                LocalizedStrings.getString(R.string.general_reissueRefundRules_dom_URL)
            } else {
                LocalizedStrings.getString(R.string.general_reissueRefundRules_int_URL)
            }
        }
    }
}
