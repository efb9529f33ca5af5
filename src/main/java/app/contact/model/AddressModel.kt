package app.contact.model

/**
 * A port on a summary card: its city, and the airport's code and name, which make the card's two
 * route lines.
 */
data class AddressModel(
    val cityName: String,
    val airportCode: String,
    val airportName: String,
) {
    val line1: String
        get() = airportCode

    val line2: String
        get() = airportName
}
