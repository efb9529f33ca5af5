/*
 * Builds web URIs on top of secrets.baseUrl: a booking search carrying passenger counts, ports and
 * dates, and a manage-booking lookup by PNR and surname, with or without the device language.
 */
package app.flow2

import android.net.Uri
import app.booking.model.FlightSearch
import app.util4.DateFormatter
import app.date.DateFormatType
import com.lorberix.mea.pegasus.Secrets
import java.util.Locale

class UrlBuilder(private val secrets: Secrets) {

    /**
     * Query values pass through Uri.Builder, which percent-encodes them; arrivalPort is taken from
     * returnPort, and departureDate is always appended while returnDate is added only when
     * present.
     */
    internal fun buildBookingUri(info: FlightSearch): Uri {
        return Uri.parse(secrets.baseUrl).buildUpon()
            .appendPath("booking")
            .appendQueryParameter("adultCount", info.passengerCount.adultCount.toString())
            .appendQueryParameter("childCount", info.passengerCount.childCount.toString())
            .appendQueryParameter("infantCount", info.passengerCount.infantCount.toString())
            .appendQueryParameter("soldierCount", info.passengerCount.soldierCount.toString())
            .appendQueryParameter("arrivalPort", info.returnPort?.portCode)
            .appendQueryParameter("departurePort", info.departurePort?.portCode)
            .appendQueryParameter(
                "departureDate",
                info.departureDate?.let { DateFormatter.format(it, DateFormatType.MW_TYPE) },
            )
            .apply {
                // When returnDate is null the parameter is omitted entirely rather than sent
                // empty.
                info.returnDate?.let {
                    appendQueryParameter(
                        "returnDate",
                        DateFormatter.format(
                            it,
                            DateFormatType.MW_TYPE,
                        ),
                    )
                }
            }.build()
    }

    /**
     * Adds the default locale's language code, e.g. "en", giving
     * <baseUrl>/manage-booking?pnrNo=ABC123&surname=Doe&language=en.
     */
    fun buildManageBookingUriWithLanguage(pnrNo: String?, surname: String): Uri {
        val lang = Locale.getDefault().language
        return Uri.parse(secrets.baseUrl).buildUpon()
            .appendPath("manage-booking")
            .appendQueryParameter("pnrNo", pnrNo)
            .appendQueryParameter("surname", surname)
            .appendQueryParameter("language", lang)
            .build()
    }

    /**
     * Same path and parameters as the language variant, minus the language parameter.
     */
    fun buildManageBookingUri(pnrNo: String?, surname: String): Uri {
        return Uri.parse(secrets.baseUrl).buildUpon()
            .appendPath("manage-booking")
            .appendQueryParameter("pnrNo", pnrNo)
            .appendQueryParameter("surname", surname)
            .build()
    }
}
