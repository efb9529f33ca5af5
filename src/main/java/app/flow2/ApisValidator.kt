/*
 * Checks a passenger's travel-document data and returns the first localized error message, or null
 * when every check passes. `validate` chains the checks with elvis operators, so the first
 * non-null message wins. The order is a prefix rule for the document number (only for AUT and DEU
 * document places), then place against nationality, then the TitredeVoyage rules, then the Turkish
 * number-length rule. The checks share no state; each one reads the `PassengerDetails` accessors
 * and returns a string from `LocalizedStrings`.
 */
package app.flow2

import app.booking.model.PassengerDetails
import com.renbefen.pegasus.R
import app.util4.orFalse
import app.localization.LocalizedStrings
import app.model3.PgsFlight as Flight

object ApisValidator {

    /**
     * The prefix step returns null for any document place other than AUT or DEU, so the chain goes
     * straight on. For example, place DEU, type TitredeVoyage and number "Z123" pass the prefix
     * check, and the place and nationality check is then tried. An empty message from the place
     * and nationality check is dropped by `takeIf`, so the chain continues.
     */
    fun validate(
        timaticApisData: PassengerDetails,
        flightData: Flight?,
    ): String? = when (timaticApisData.getDocumentPlace()?.icaoCode) {
        "AUT" -> ApisValidator
            .validateDocumentNumberPrefix(
                timaticApisData     = timaticApisData,
                countryDocumentCode = "K1"
            )
        "DEU" -> ApisValidator
            .validateDocumentNumberPrefix(
                timaticApisData     = timaticApisData,
                countryDocumentCode = "Z"
            )
        else -> null
    }
        ?: ApisValidator
            .validatePlaceAndNationality(
                timaticApisData = timaticApisData
            )?.takeIf { it.isNotEmpty() }
        ?: ApisValidator
            .validateTravelDocumentTitle(
                timaticApisData = timaticApisData,
                flightData      = flightData
            )
        ?: ApisValidator
            .validateTurkishDocumentNumber(
                timaticApisData = timaticApisData
            )

    private fun validateTravelDocumentTitle(
        timaticApisData: PassengerDetails,
        flightData: Flight?,
    ): String? {

        // The title rules apply only when the document type's second value equals the
        // TitredeVoyage constant; every other type gets null here.
        if (timaticApisData.getDocumentType()?.getSecond() == APIS_DTT_TITREDEVOYAGE) {

            return when {
                // On a flight whose APIS nationality is DE, a TitredeVoyage issued in DEU skips
                // both title checks.
                isGermanFlight(flightData) && timaticApisData.getDocumentPlace()?.icaoCode == "DEU" -> null
                else -> {
                    // The nationality check runs first. Its message wins only if it is non-empty;
                    // otherwise the place check decides.
                    validateTitreNationality(timaticApisData = timaticApisData)
                        .takeIf { it?.isNotEmpty() == true }
                        ?: validateTitrePlace(timaticApisData = timaticApisData)
                }
            }
        }
        return null
    }

    private fun validatePlaceAndNationality(timaticApisData: PassengerDetails): String? {

        // TitredeVoyage documents are exempt because they have their own place rule. Two null
        // codes compare equal and give no error, but one null code against a present code gives an
        // error.
        return if (timaticApisData.getDocumentType()?.getSecond() != APIS_DTT_TITREDEVOYAGE && timaticApisData.getNationality()?.icaoCode != timaticApisData.getDocumentPlace()?.icaoCode) {
            LocalizedStrings.getString(R.string.checkin_apisForm_documentPlaceAndNationalityControl_errorMessage)
        } else {
            null
        }
    }

    private fun validateDocumentNumberPrefix(
        timaticApisData: PassengerDetails,
        countryDocumentCode: String,
    ): String? {

        // `orFalse` turns the nullable `startsWith` result into a plain Boolean for the comparison
        // below.
        val startsWithCode = timaticApisData.getDocumentNumber()?.startsWith(countryDocumentCode).orFalse()
        // This acts as an exclusive-or: the prefix must be present exactly when the document is a
        // TitredeVoyage. For AUT, a TitredeVoyage starting with "K1" passes. A passport starting
        // with "K1" fails, and so does a TitredeVoyage without it.
        return if ((timaticApisData.getDocumentType()?.getSecond() == APIS_DTT_TITREDEVOYAGE) != startsWithCode) {
            // Any code other than "Z" gets the AUT message.
            when (countryDocumentCode) {
                "Z"  -> LocalizedStrings.getString(R.string.checkin_apisForm_apisDocumentNumberControlforDEU_errorMessage)
                else -> LocalizedStrings.getString(R.string.checkin_apisForm_apisDocumentNumberControlforAUT_errorMessage)
            }
        } else {
            null
        }
    }

    private fun validateTurkishDocumentNumber(timaticApisData: PassengerDetails): String? {

        // This applies only when both nationality and document place are TUR. A null document
        // number also fails, because null is never equal to 9.
        return if (timaticApisData.getNationality()?.icaoCode == "TUR" &&
            timaticApisData.getDocumentPlace()?.icaoCode == "TUR" &&
            timaticApisData.getDocumentNumber()?.length != 9
        ) {
            LocalizedStrings.getString(R.string.checkin_apisForm_apisDocumentNumberControlforTUR_errorMessage)
        } else {
            null
        }
    }

    private fun isGermanFlight(flight: Flight?): Boolean {
        // A null flight is never counted as German.
        return flight?.apisNationality == "DE"
    }

    private fun validateTitrePlace(timaticApisData: PassengerDetails): String? {

        // A TitredeVoyage must be issued somewhere other than the holder's nationality. Two null
        // codes count as equal here and produce the error.
        return if (timaticApisData.getNationality()?.icaoCode == timaticApisData.getDocumentPlace()?.icaoCode) {
            LocalizedStrings.getString(R.string.checkin_apisForm_apisDocumentPlaceControlforTitreDeVoyage_errorMessage)
        } else {
            null
        }
    }

    private fun validateTitreNationality(timaticApisData: PassengerDetails): String? {

        // A null nationality is not in the list, so it produces the error.
        return if (!(listOf("XXB", "XXC").contains(timaticApisData.getNationality()?.icaoCode))) {
            LocalizedStrings.getString(R.string.checkin_apisForm_apisNationalityControlforTitreDeVoyage_errorMessage)
        } else {
            null
        }
    }

    /**
     * This is matched case-sensitively against the second value of the document type.
     */
    private const val APIS_DTT_TITREDEVOYAGE = "TitredeVoyage"
}
