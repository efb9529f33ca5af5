/*
 * Answers nationality questions for check-in: matching a country's ICAO code, checking presence,
 * and reading flight flags from CheckinSsrManager.
 */
package checkin.passenger

import app.checkin.CheckinSsrManager
import app.model3.Country
import app.util4.isTrue

class NationalityChecker {

    /**
     * Matches when any given code equals icaoCode; a null country or an empty code list gives
     * false.
     */
    fun isNationalityIn(nationality: Country?, vararg nationalityIcaoCode: String): Boolean {
        return nationalityIcaoCode.any { nationality?.icaoCode == it }
    }

    fun hasNationality(nationality: Country?): Boolean {
        return nationality != null
    }

    // True for domestic flights or flights flagged as fake domestic
    fun isNationalityVerified(): Boolean {
        return CheckinSsrManager.checkinInfo.flight?.domestic.isTrue()
                || CheckinSsrManager.checkinInfo.flight?.checkInInfo?.fakeDomestic.isTrue()
    }
}
