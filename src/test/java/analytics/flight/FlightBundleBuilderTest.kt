package analytics.flight

import android.os.Bundle
import app.model3.FareAmount
import app.model3.FlightFare
import app.model3.PgsFlight
import app.model3.PortLocation
import java.math.BigDecimal
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlightBundleBuilderTest {

    private val istanbul = port("SAW", "Istanbul")
    private val ankara = port("ESB", "Ankara")
    private val antalya = port("AYT", "Antalya")

    private fun port(code: String, city: String) =
        PortLocation(code, city, "TR", "Turkey", code, "$city Airport", false, null, false, null)

    private fun flight(number: String, from: PortLocation, to: PortLocation, total: Int, connection: PgsFlight? = null) =
        PgsFlight(
            departureDateTime = LocalDateTime.of(2027, 3, 1, 8, 0),
            departureLocation = from,
            arrivalDateTime = LocalDateTime.of(2027, 3, 1, 9, 10),
            arrivalLocation = to,
            hasConnectedFlight = connection != null,
            segmentId = "S$number",
            fare = FlightFare(
                "T$number", "S$number", "Y", false, "YBASIC",
                FareAmount("TRY", BigDecimal(total)), FareAmount("TRY", BigDecimal(total)),
                null, null, null, null, null, null, null, null,
            ),
            connectedFlight = connection,
            airline = "PC",
            flightNumber = number,
            domestic = true,
        )

    private fun items(bundle: Bundle): List<Bundle> =
        @Suppress("DEPRECATION") (bundle.getParcelableArray("items")!!).map { it as Bundle }

    @Test
    fun checkoutReportsTheTripTotalRouteAndOneItemPerLegInFlyingOrder() {
        val departure = flight("2100", istanbul, ankara, 100, connection = flight("2200", ankara, antalya, 50))
        val back = flight("2300", antalya, istanbul, 80)

        val bundle = FlightBundleBuilder.buildEcommerceItem("ABC123", false, departure, back)

        assertEquals("230", bundle.getString("value"))
        assertEquals("TRY", bundle.getString("currency"))
        assertEquals("Home Page - Booking/Istanbul-Antalya", bundle.getString("item_list_location"))
        val legs = items(bundle)
        assertEquals(
            listOf("Istanbul Airport_Ankara Airport", "Ankara Airport_Antalya Airport", "Antalya Airport_Istanbul Airport"),
            legs.map { it.getString("item_name") },
        )
        assertEquals(listOf("Gidiş1", "Gidiş2", "Dönüş"), legs.map { it.getString("item_category4") })
        assertEquals(listOf("100", "50", "80"), legs.map { it.getString("price") })
        legs.forEach {
            assertEquals("SellPnr", it.getString("ticket_operation_type"))
            assertEquals("Gidiş-Dönüş", it.getString("item_category3"))
            assertEquals("ABC123", it.getString("pnr_number"))
        }
    }

    @Test
    fun aFareFreezeIsReportedAsAnOptionExtensionOfAOneWayTrip() {
        val bundle = FlightBundleBuilder.buildEcommerceItem(null, true, flight("2100", istanbul, ankara, 100), null)

        val legs = items(bundle)
        assertEquals(1, legs.size)
        assertEquals("SellOptionExtension", legs[0].getString("ticket_operation_type"))
        assertEquals("Tek Yön", legs[0].getString("item_category3"))
        assertEquals("Home Page - Booking/Istanbul-Ankara", bundle.getString("item_list_location"))
        assertEquals("100", bundle.getString("value"))
    }
}
