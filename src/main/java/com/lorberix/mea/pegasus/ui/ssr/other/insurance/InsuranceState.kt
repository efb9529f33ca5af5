/*
 * Models the three ways the insurance section can be shown: hidden, already added with a total
 * fare, or not added with a per-passenger fare.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.insurance

import api.dto.ReservationFlight
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

sealed class InsuranceState {
    object InsuranceHidden : InsuranceState()

    /**
     * The label and email-message defaults are read from localized strings each time an instance
     * is built, and as data class fields they take part in equals.
     */
    data class InsuranceAdded(
        val departureFlight: ReservationFlight?,
        val returnFlight: ReservationFlight?,
        val fareLabel: String = LocalizedStrings.getString(R.string.ssr_insurance_insuranceDetailsModal_totalInsurance_label),
        val totalInsuranceFare: String,
        val sharedWithEmailMessage: String = LocalizedStrings.getString(R.string.ssr_insurance_insuranceDetailsModal_actionArea_policySendWithEmail_text),
    ) : InsuranceState()

    data class InsuranceNotAdded(
        val departureFlight: ReservationFlight?,
        val returnFlight: ReservationFlight?,
        val fareLabel: String = LocalizedStrings.getString(R.string.ssr_insurance_insuranceDetailsModal_perPassenger_label),
        val farePerPerson: String,
    ) : InsuranceState()

}
