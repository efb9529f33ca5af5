package animation

import app.model3.PgsFlight

/** A flight between two ports of Türkiye (both ends' country code TR). */
fun PgsFlight.isTurkishDomestic(): Boolean =
    departureLocation?.countryCode == "TR" && arrivalLocation?.countryCode == "TR"
