package api.dto

import app.gson.BigDecimalAdapter
import app.gson.GsonConfig
import app.gson.GsonConfigWithFourArgs
import app.gson.LocalDateAdapter
import app.gson.LocalDateTimeAdapter
import app.model3.Catering
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.lorberix.mea.pegasus.api.model.CateringFlight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The catering availability call (CateringApi) through the Gson the network layer is given.
 */
@RunWith(RobolectricTestRunner::class)
class CateringApiGsonTest {

    private val gson: Gson = GsonConfigWithFourArgs.provideGsonConfigFull(
        GsonConfig(), GsonBuilder(), BigDecimalAdapter(), LocalDateTimeAdapter(), LocalDateAdapter()
    ).create()

    @Test
    fun requestTravelsWithTheApiKeysAndComesBackEqual() {
        val request = CateringAvailabilityRequest(
            pnrId = "PNR1", currency = "TRY", totalPoints = BigDecimal("1250.5"), filter = CampaignFilter.CHECKIN
        )

        val json = JsonParser.parseString(gson.toJson(request)).asJsonObject

        assertEquals("CHECKIN", json["filter"].asString)
        assertEquals("1250.5", json["totalPoints"].asString)
        assertFalse(json.has("segmentBundleList"))
        assertEquals(request, gson.fromJson(json, CateringAvailabilityRequest::class.java))
    }

    @Test
    fun responseFlightsKeepTheirStatusAndMealsAndAnUnknownStatusIsNull() {
        val body = """
            {"displayMealImage": true, "cateringFlightList": [
              {"segmentId": "S1", "status": "AVAILABLE", "meal": {"bundleId": "B1", "cateringGroupList": [
                {"groupName": {"key": "meal.hot", "values": []}, "cateringList": [
                  {"code": "VGML", "name": {"key": "meal.vegan", "values": []},
                   "fare": {"currency": "TRY", "amount": 150.25}, "freeMeal": false}]}]}},
              {"segmentId": "S2", "status": "UNAVAILABLE", "message": {"key": "meal.closed", "values": ["2"]}},
              {"segmentId": "S3", "status": "SOLD_OUT"}]}
        """

        val response = gson.fromJson(body, CateringAvailabilityResponse::class.java)
        val flights = response.cateringFlightList!!

        assertEquals(CateringFlight.CateringStatus.AVAILABLE, flights[0].status)
        assertEquals(CateringFlight.CateringStatus.UNAVAILABLE, flights[1].status)
        assertEquals(listOf("2"), flights[1].message?.values)
        assertNull(flights[2].status)
        val meal = Catering(flights[0].meal!!.cateringGroupList!![0].cateringList!![0])
        assertEquals("VGML", meal.code)
        assertEquals("meal.vegan", meal.title.key)
        assertEquals(BigDecimal("150.25"), meal.price.amount)
        assertEquals("TRY", meal.price.currencyCode)
        assertFalse(meal.isFreeMeal)
    }
}
