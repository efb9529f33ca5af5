/*
 * Builds the key-value attribute sets sent with AppConnect analytics events for flights, login
 * state, marketing permissions, payment methods and extra-service selections. Flight data reaches
 * the keys through one pattern: the origin comes from the given flight, the destination from its
 * getLastConnectedFlight(), and a nullable departure flag picks the departure, return or plain key
 * family. Some functions return a new Attributes, while the put functions write into one the
 * caller already holds. Baggage lookups read the cart through SsrCartManager, login state is read
 * from SessionManager2, and the boleting setting from AppSettings, each at call time.
 */
package app.connect

import app.localization.LocalizationHelper
import app.masterpass4.SettingsModel
import app.model3.PGSPaymentDetails as PaymentDetails
import app.model3.PgsBundle
import app.model3.PgsFlight
import app.model3.SsrGroup
import app.model3.SsrType2
import app.session.SessionManager2
import app.util4.BooleanUtils
import cart.SsrCartManager
import com.valranix.appconnect.sdk.core.event.AttributeBuilder
import com.valranix.appconnect.sdk.core.event.Attributes
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import app.settings.AppSettings

/**
 * The attribute sets of the AppConnect flight, login and payment events.
 */
object FlightAttributes {

/**
 * Starts from the login set, so the result always carries IsLogin. A null flight gets nothing
 * more. Otherwise it adds origin and destination city, port name and port code, with no dates or
 * direction prefix.
 */
fun getRouteAttributes(flight: PgsFlight?): Attributes {
    if (flight == null) {
        return getLoginAttributes()
    }
    return getLoginAttributes().apply {
        put(AnalyticsAttribute.FromCityName.key, flight.departureLocation?.cityName)
        put(AnalyticsAttribute.FromPortName.key, flight.departureLocation?.portName)

        // The destination is read from getLastConnectedFlight() rather than from this flight. So
        // for a connected itinerary the "To" fields describe that leg's arrival, while the "From"
        // fields stay with this flight.
        put(AnalyticsAttribute.ToCityName.key, flight.getLastConnectedFlight().arrivalLocation?.cityName)
        put(AnalyticsAttribute.ToPortName.key, flight.getLastConnectedFlight().arrivalLocation?.portName)

        put(AnalyticsAttribute.FromPortCode.key, flight.departureLocation?.portCode)
        put(AnalyticsAttribute.ToPortCode.key, flight.getLastConnectedFlight().arrivalLocation?.portCode)
    }
}

/**
 * Returns a fresh Attributes without IsLogin. The departure flag works as three states: true
 * writes Dep* keys, false writes Return* keys, and null writes the undirected keys. This lets one
 * event carry both legs of a round trip when called twice and merged.
 */
fun getFlightAttributes(
    flight: PgsFlight?,
    bundle: PgsBundle? = null,
    departure: Boolean? = null,
    packageTypes: Boolean = false,
): Attributes {
    return Attributes().apply {
        if (flight == null) {
            // Leaves only the apply block, so a null flight yields an empty Attributes rather than
            // null.
            return@apply
        }
        when (departure) {
            true -> {
                put(AnalyticsAttribute.DepFlightFromCityName.key, flight.departureLocation?.cityName)
                put(AnalyticsAttribute.DepFlightFromPortName.key, flight.departureLocation?.portName)

                put(AnalyticsAttribute.DepFlightToCityName.key, flight.getLastConnectedFlight().arrivalLocation?.cityName)
                put(AnalyticsAttribute.DepFlightToPortName.key, flight.getLastConnectedFlight().arrivalLocation?.portName)

                put(AnalyticsAttribute.DepFlightDepartureDateTime.key, flight.departureDateTime.toString())
                put(AnalyticsAttribute.DepFlightArrivalDateTime.key, flight.getLastConnectedFlight().arrivalDateTime.toString())
                put(AnalyticsAttribute.DepFlightHasConnectedFlight.key, flight.hasConnectedFlight)

                put(AnalyticsAttribute.DepFlightFromPortCode.key, flight.departureLocation?.portCode)
                put(AnalyticsAttribute.DepFlightToPortCode.key, flight.getLastConnectedFlight().arrivalLocation?.portCode)
            }

            false -> {
                put(AnalyticsAttribute.ReturnFlightFromCityName.key, flight.departureLocation?.cityName)
                put(AnalyticsAttribute.ReturnFlightFromPortName.key, flight.departureLocation?.portName)

                put(AnalyticsAttribute.ReturnFlightToCityName.key, flight.getLastConnectedFlight().arrivalLocation?.cityName)
                put(AnalyticsAttribute.ReturnFlightToPortName.key, flight.getLastConnectedFlight().arrivalLocation?.portName)

                put(AnalyticsAttribute.ReturnFlightDepartureDateTime.key, flight.departureDateTime.toString())
                put(AnalyticsAttribute.ReturnFlightArrivalDateTime.key, flight.getLastConnectedFlight().arrivalDateTime.toString())
                put(AnalyticsAttribute.ReturnFlightHasConnectedFlight.key, flight.hasConnectedFlight)

                put(AnalyticsAttribute.ReturnFlightFromPortCode.key, flight.departureLocation?.portCode)
                put(AnalyticsAttribute.ReturnFlightToPortCode.key, flight.getLastConnectedFlight().arrivalLocation?.portCode)
            }

            else -> {
                put(AnalyticsAttribute.FromCityName.key, flight.departureLocation?.cityName)
                put(AnalyticsAttribute.FromPortName.key, flight.departureLocation?.portName)

                put(AnalyticsAttribute.ToCityName.key, flight.getLastConnectedFlight().arrivalLocation?.cityName)
                put(AnalyticsAttribute.ToPortName.key, flight.getLastConnectedFlight().arrivalLocation?.portName)

                put(AnalyticsAttribute.DepartureDateTime.key, flight.departureDateTime.toString())
                put(AnalyticsAttribute.ArrivalDateTime.key, flight.getLastConnectedFlight().arrivalDateTime.toString())
                put(AnalyticsAttribute.HasConnectedFlight.key, flight.hasConnectedFlight)

                put(AnalyticsAttribute.FromPortCode.key, flight.departureLocation?.portCode)
                put(AnalyticsAttribute.ToPortCode.key, flight.getLastConnectedFlight().arrivalLocation?.portCode)
            }
        }

        // The package type follows the same three-way key choice as the flight fields. A null
        // bundle still writes the key, with a null value.
        if (packageTypes) {
            val packageTypeKey = when (departure) {
                true -> AnalyticsAttribute.DepFlightPackageType.key
                false -> AnalyticsAttribute.ReturnFlightPackageType.key
                else -> AnalyticsAttribute.PackageType.key
            }

            put(packageTypeKey, bundle?.toDisplayLabel())
        }
    }
}

fun getLoginAttributes(): Attributes {
    // put returns AttributeBuilder<*>, so the cast relies on it returning the same Attributes
    // receiver. If it returned another builder type, the cast would throw ClassCastException.
    val builder: AttributeBuilder<*> = Attributes().put(AnalyticsAttribute.IsLogin.key, SessionManager2.instance.hasMemberProfile())
    return builder as Attributes
}

/**
 * Every value is sent as a string. The two update flags are always opposite: emailUpdated = true
 * gives EmailUpdate "true" and SmsUpdate "false", and false gives the reverse.
 */
fun getMarketingPermissionAttributes(model: SettingsModel, emailUpdated: Boolean): Attributes {
    return Attributes().apply {
        put(AnalyticsAttribute.Language.key, LocalizationHelper.instance.getCurrentLanguageTag())
        put(AnalyticsAttribute.EmailPermission.key, model.emailChecked.toString())
        put(AnalyticsAttribute.SmsPermission.key, model.smsChecked.toString())
        put(AnalyticsAttribute.EmailUpdate.key, emailUpdated.toString())
        put(AnalyticsAttribute.SmsUpdate.key, (!emailUpdated).toString())
    }
}

/**
 * Writes the same IsLogin value as getLoginAttributes, but into an existing set. Any earlier
 * IsLogin value is replaced by the current session state.
 */
fun putLoginState(attributes: Attributes) {
    attributes.put(AnalyticsAttribute.IsLogin.key, SessionManager2.instance.hasMemberProfile())
}

/**
 * Mutating counterpart of getFlightAttributes that writes into the caller's set. The only
 * difference is sendCityNames. It drops the city-name keys for the Dep* and Return* families only,
 * because the null-departure branch always writes city names whatever the flag is.
 */
fun putFlightAttributes(
    flightAttributes: Attributes,
    flight: PgsFlight?,
    bundle: PgsBundle? = null,
    departure: Boolean? = null,
    packageTypes: Boolean = false,
    sendCityNames: Boolean = true,
) {
    // A null flight leaves the caller's attributes untouched, including any package type.
    if (flight == null) {
        return
    }
    when (departure) {
        true -> {
            if(sendCityNames) {
                flightAttributes.put(AnalyticsAttribute.DepFlightFromCityName.key, flight.departureLocation?.cityName)
                flightAttributes.put(AnalyticsAttribute.DepFlightToCityName.key, flight.getLastConnectedFlight().arrivalLocation?.cityName)
            }

            flightAttributes.put(AnalyticsAttribute.DepFlightFromPortName.key, flight.departureLocation?.portName)
            flightAttributes.put(AnalyticsAttribute.DepFlightToPortName.key, flight.getLastConnectedFlight().arrivalLocation?.portName)

            flightAttributes.put(AnalyticsAttribute.DepFlightDepartureDateTime.key, flight.departureDateTime.toString())
            flightAttributes.put(AnalyticsAttribute.DepFlightArrivalDateTime.key, flight.getLastConnectedFlight().arrivalDateTime.toString())
            flightAttributes.put(AnalyticsAttribute.DepFlightHasConnectedFlight.key, flight.hasConnectedFlight)

            flightAttributes.put(AnalyticsAttribute.DepFlightFromPortCode.key, flight.departureLocation?.portCode)
            flightAttributes.put(AnalyticsAttribute.DepFlightToPortCode.key, flight.getLastConnectedFlight().arrivalLocation?.portCode)
        }

        false -> {
            if(sendCityNames) {
                flightAttributes.put(AnalyticsAttribute.ReturnFlightFromCityName.key, flight.departureLocation?.cityName)
                flightAttributes.put(AnalyticsAttribute.ReturnFlightToCityName.key, flight.getLastConnectedFlight().arrivalLocation?.cityName)
            }

            flightAttributes.put(AnalyticsAttribute.ReturnFlightFromPortName.key, flight.departureLocation?.portName)
            flightAttributes.put(AnalyticsAttribute.ReturnFlightToPortName.key, flight.getLastConnectedFlight().arrivalLocation?.portName)

            flightAttributes.put(AnalyticsAttribute.ReturnFlightDepartureDateTime.key, flight.departureDateTime.toString())
            flightAttributes.put(AnalyticsAttribute.ReturnFlightArrivalDateTime.key, flight.getLastConnectedFlight().arrivalDateTime.toString())
            flightAttributes.put(AnalyticsAttribute.ReturnFlightHasConnectedFlight.key, flight.hasConnectedFlight)

            flightAttributes.put(AnalyticsAttribute.ReturnFlightFromPortCode.key, flight.departureLocation?.portCode)
            flightAttributes.put(AnalyticsAttribute.ReturnFlightToPortCode.key, flight.getLastConnectedFlight().arrivalLocation?.portCode)
        }

        else -> {
            flightAttributes.put(AnalyticsAttribute.FromCityName.key, flight.departureLocation?.cityName)
            flightAttributes.put(AnalyticsAttribute.FromPortName.key, flight.departureLocation?.portName)

            flightAttributes.put(AnalyticsAttribute.ToCityName.key, flight.getLastConnectedFlight().arrivalLocation?.cityName)
            flightAttributes.put(AnalyticsAttribute.ToPortName.key, flight.getLastConnectedFlight().arrivalLocation?.portName)

            flightAttributes.put(AnalyticsAttribute.DepartureDateTime.key, flight.departureDateTime.toString())
            flightAttributes.put(AnalyticsAttribute.ArrivalDateTime.key, flight.getLastConnectedFlight().arrivalDateTime.toString())
            flightAttributes.put(AnalyticsAttribute.HasConnectedFlight.key, flight.hasConnectedFlight)

            flightAttributes.put(AnalyticsAttribute.FromPortCode.key, flight.departureLocation?.portCode)
            flightAttributes.put(AnalyticsAttribute.ToPortCode.key, flight.getLastConnectedFlight().arrivalLocation?.portCode)
        }
    }

    // Package type is written even if the flight branches used sendCityNames = false. The key
    // follows the departure flag exactly as in getFlightAttributes.
    if (packageTypes) {
        val packageTypeKey = when (departure) {
            true -> AnalyticsAttribute.DepFlightPackageType.key
            false -> AnalyticsAttribute.ReturnFlightPackageType.key
            else -> AnalyticsAttribute.PackageType.key
        }

        flightAttributes.put(packageTypeKey, bundle?.toDisplayLabel())
    }
}

fun putBolPuanSelected(attributes: Attributes) {
    // Reads AppSettings.instance.boleting at call time and stores it under IsBolPuanSelected.
    attributes.put(AnalyticsAttribute.IsBolPuanSelected.key, AppSettings.instance.boleting)
}

/**
 * Returns null only for null details. Details with no method set give an empty array. The order is
 * fixed by the checks below, not by the payment: credit card plus gift card gives ["creditCard",
 * "giftCard"].
 */
fun getPaymentMethods(paymentDetails: PaymentDetails?): Array<String>? {
    val paymentMethods = mutableListOf<String>()

    if (paymentDetails == null) {
        return null
    }

    if (paymentDetails.masterpassPayment != null) {
        paymentMethods.add("masterpass")
    }
    if (paymentDetails.chupopPayment != null) {
        paymentMethods.add("chupop")
    }
    if (paymentDetails.girogatePayment != null) {
        paymentMethods.add("girogate")
    }
    if (paymentDetails.creditCardPayment != null) {
        paymentMethods.add("creditCard")
    }
    if (paymentDetails.ffPayment != null) {
        paymentMethods.add("ff")
    }
    if (paymentDetails.bkmPayment != null) {
        paymentMethods.add("bkm")
    }
    if (paymentDetails.giftCardPayment != null) {
        paymentMethods.add("giftCard")
    }

    return paymentMethods.toTypedArray()
}

/**
 * Collects the selected code of every seat SSR on this flight only, not on its connected flight. A
 * null flight gives null, but missing ssrInfo or group list gives an empty array.
 */
fun getSeatCodes(flight: PgsFlight?): Array<String>? {
    if (flight == null) {
        return null
    }
    var codes: MutableList<SsrGroup>? = null
    val list: MutableList<String> = mutableListOf()

    flight.ssrInfo?.ssrGroupList?.let { groups ->
        codes = groups.filter {
            it.ssrType == SsrType2.SEAT
        }.toMutableList()
    }

    // A missing selection still adds an entry, as "". So two seat SSRs with one chosen give an
    // array of length 2, such as ["12A", ""].
    codes?.forEach { group ->
        group.ssrList.forEach { ssr ->
            list.add(ssr.selectedSsrCode ?: "")
        }
    }

    return list.toTypedArray()
}

/**
 * Codes of cart baggage items on this flight or its connected flight, excluding PDBG, which
 * hasSpecialBaggage reports instead. With a null flight both segment comparisons are against null,
 * so only items whose segmentId is null could match.
 */
fun getBaggageCodes(flight: PgsFlight?): Array<String> {
    val list = SsrCartManager.filterCartCopies {
        isBaggageForFlight(flight, it)
    }

    return list.map { it.ssrCode }.toTypedArray()
}

/**
 * Returns null for a null flight. Otherwise the result is built from whether a PDBG baggage item
 * is in the cart for this flight or its connected flight.
 */
fun hasSpecialBaggage(flight: PgsFlight?): Boolean? {
    if (flight == null) {
        return null
    }
    // The filter matches all baggage on the flight pair. The loop below then looks for PDBG, so
    // other baggage codes in this list do not affect the result.
    val selectedSpecialBaggageList = SsrCartManager.filterCartCopies {
        isSpecialBaggageForFlight(flight, it)
    }

    var hasPdbg = false
    for (special in selectedSpecialBaggageList) {
        if (special.ssrCode == "PDBG") {
            hasPdbg = true
            break
        }
    }
    return BooleanUtils.orFalse(hasPdbg)
}

// True when any flight in the chain has an IFE group offering the "PDIE" code.
fun hasIfeEntertainment(flight: PgsFlight?): Boolean? {
    if (flight == null) {
        return null
    }

    // A null or empty chain skips the scan and falls to the run block, which gives the same result
    // as finding no PDIE.
    flight.getFlightChain()?.takeIf { it.isNotEmpty() }?.let { chain ->
        var hasIfeEntertainment = false
        chain.forEach { f ->
            f.ssrInfo
                ?.ssrGroupList
                ?.forEach innerLoop@{ ssrGroup ->
                    if (ssrGroup.ssrType == SsrType2.IFE) {
                        ssrGroup.ssrList.forEach {
                            if (it.ssrCode == "PDIE") {
                                hasIfeEntertainment = true
                                // Ends only the current group's lambda, so later groups and
                                // flights are still scanned. This is harmless because the flag is
                                // never reset to false.
                                return@innerLoop
                            }
                        }
                    }
                }
        }
        return BooleanUtils.orFalse(hasIfeEntertainment)
    } ?: kotlin.run {
        return BooleanUtils.orFalse(false)
    }
}

/**
 * A null flight gives null rather than false. The check itself is done by PgsFlight.hasSsr with
 * the MEAL type.
 */
fun hasMeal(flight: PgsFlight?): Boolean? {
    return flight?.hasSsr(SsrType2.MEAL)
}

/**
 * Same pattern as hasMeal, using the SEAT type.
 */
fun hasSeat(flight: PgsFlight?): Boolean? {
    return flight?.hasSsr(SsrType2.SEAT)
}

/**
 * Matches baggage cart items whose code is not PDBG and whose segment belongs to this flight or
 * its direct connectedFlight. Segments further down the chain are not checked here.
 */
private fun isBaggageForFlight(flight: PgsFlight?, it: SSRCartItem): Boolean {
    return it.ssrType == SsrType2.BAGGAGE && it.ssrCode.let { code ->
        code != "PDBG"
    } && (it.segmentId == flight?.segmentId || it.segmentId == flight?.connectedFlight?.segmentId)
}

/**
 * Like isBaggageForFlight but without the PDBG exclusion. The PDBG test is left to the caller,
 * hasSpecialBaggage.
 */
private fun isSpecialBaggageForFlight(flight: PgsFlight?, it: SSRCartItem): Boolean {
    return it.ssrType == SsrType2.BAGGAGE && it.segmentId.let { s ->
        s == flight?.segmentId || s == flight?.connectedFlight?.segmentId
    }
}
}
