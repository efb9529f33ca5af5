package pelriren.masterpass

import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelriren.masterpass.attributes.MasterPassEditText
import pelriren.masterpass.interfaces.GetCardsListener
import pelriren.masterpass.interfaces.PurchaseListener
import pelriren.masterpass.interfaces.RegisterCardListener
import pelriren.masterpass.management.MasterPassManager
import pelriren.masterpass.response.InternalError
import pelriren.masterpass.response.ServiceError
import pelriren.masterpass.response.ServiceResult
import pelriren.masterpass.results.GetCardsResult
import pelriren.masterpass.results.PurchaseResult
import pelriren.masterpass.results.RegisterCardResult
import pelriren.masterpass.util.MasterPassInfo
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The wallet calls through MasterPassServices against a wallet service run by each test on this
 * machine: it answers what the test sets, and a fault (nothing paid) otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class MasterPassServicesTest {

    private lateinit var server: HttpServer
    private val requests = mutableListOf<Pair<String, JSONObject>>()
    private var answer: (String) -> Pair<Int, String> = { 200 to envelope(fault = fault("5195", "Payment declined")) }

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val services by lazy { MasterPassServices(context, "905321112233") }

    @Before
    fun startService() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path to JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val (status, body) = answer(path)
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        MasterPassInfo.setUrl("http://localhost:${server.address.port}/mp")
        MasterPassManager.lastResponse = null
    }

    @After
    fun stopService() {
        server.stop(0)
        MasterPassInfo.setUrl(null)
    }

    @Test
    fun payingWithAStoredCardReachesThePurchaseAndReturnsItsToken() {
        answer = { 200 to envelope(body = JSONObject().put("RefNo", "R1").put("Token", "purchase-token")) }

        val outcome = purchase(cardName = "My card")

        assertEquals("success:purchase-token", outcome)
        val (path, request) = requests.single()
        assertEquals("/mp/remotePurchaseOther", path)
        // The card name goes URL-encoded, as the purchase task sends it.
        assertEquals("My+card", request.getString("listAccountName"))
        assertEquals("12500", request.getString("amount"))
        assertEquals("ORDER-1", request.getString("orderNo"))
        assertEquals("905321112233", request.getString("msisdn"))
    }

    @Test
    fun aPaymentTheServiceRefusesReachesOnServiceErrorWithItsCode() {
        assertEquals("service:5195 Payment declined", purchase(cardName = "My card"))
    }

    @Test
    fun aPaymentAskingForVerificationKeepsTheAnswerForTheNextStep() {
        answer = {
            200 to envelope(fault = fault("5010", "3D required").put("Token", "t-3d").put("Url3D", "https://bank.example/3d?x=1"))
        }

        assertEquals("verify:5010", purchase(cardName = "My card"))
        assertEquals("t-3d", MasterPassManager.lastResponse.token)
        assertEquals("https://bank.example/3d?x=1", MasterPassManager.lastResponse.url3D)
    }

    @Test
    fun aPurchaseWithoutACardNameFailsOnTheDeviceWithoutARequest() {
        assertEquals("internal:E006", purchase(cardName = ""))
        assertTrue(requests.isEmpty())
    }

    @Test
    fun aServiceThatFailsIsReportedAsUnreachableWithItsText() {
        answer = { 500 to "maintenance" }

        assertEquals("internal:E001 maintenance", purchase(cardName = "My card"))
    }

    @Test
    fun theCardListGivesTheStoredCards() {
        answer = {
            200 to envelope(body = JSONObject().put("RefNo", "R2").put("Cards", JSONArray()
                .put(JSONObject().put("Name", "Work").put("Value1", "5400 01** **** 1234").put("UniqueId", "u1").put("CardStatus", "0000000000"))))
        }
        val latch = CountDownLatch(1)
        var cards: GetCardsResult? = null
        services.getCards("session-token", "", object : GetCardsListener {
            override fun onSuccess(result: GetCardsResult) { cards = result; latch.countDown() }
            override fun onServiceError(serviceError: ServiceError) = latch.countDown()
            override fun onInternalError(internalError: InternalError) = latch.countDown()
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))

        val card = cards!!.cards.single()
        assertEquals("Work" to "u1", card.name to card.uniqueId)
        assertEquals("5400 01** **** 1234", card.maskedPan)
        assertEquals("/mp/listManagement", requests.single().first)
    }

    @Test
    fun registeringACardChecksTheTermsAndTheNumberBeforeSendingIt() {
        val termsBox = CheckBox(context)
        val number = MasterPassEditText(context).apply {
            setType(pelriren.masterpass.attributes.AttributeType.CARDNUMBER)
            setText("4111 1111 1111 1112")
        }
        assertEquals("internal:E011", register(number, termsBox))

        termsBox.isChecked = true
        assertEquals("internal:E003", register(number, termsBox))

        number.setText("4111 1111 1111 1111")
        answer = { 200 to envelope(body = JSONObject().put("RefNo", "R3").put("Token", "t")) }
        assertEquals("success", register(number, termsBox))
        val request = requests.single().second
        assertEquals("Holiday", request.getString("accountAliasName"))
        assertEquals("2703", request.getString("expiryDate"))
        assertTrue(request.getString("rtaPan").matches(Regex("[0-9A-F]+")))
    }

    private fun purchase(cardName: String): String {
        val latch = CountDownLatch(1)
        var outcome = ""
        services.purchase("session-token", cardName, 12500, "ORDER-1", "", 1, "", "", null, object : PurchaseListener {
            override fun onSuccess(purchaseResult: PurchaseResult) { outcome = "success:" + purchaseResult.token; latch.countDown() }
            override fun onServiceError(serviceError: ServiceError) { outcome = "service:" + serviceError.responseCode + " " + serviceError.responseDesc; latch.countDown() }
            override fun onInternalError(internalError: InternalError) { outcome = internalLabel(internalError); latch.countDown() }
            override fun onVerifyUser(serviceResult: ServiceResult) { outcome = "verify:" + serviceResult.responseCode; latch.countDown() }
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return outcome
    }

    private fun register(number: MasterPassEditText, terms: CheckBox): String {
        val latch = CountDownLatch(1)
        var outcome = ""
        services.registerCard("session-token", number, 3, 2027, "Holiday", "REF-1", terms, object : RegisterCardListener {
            override fun onSuccess(registerCardResult: RegisterCardResult) { outcome = "success"; latch.countDown() }
            override fun onServiceError(serviceError: ServiceError) { outcome = "service:" + serviceError.responseCode; latch.countDown() }
            override fun onInternalError(internalError: InternalError) { outcome = internalLabel(internalError); latch.countDown() }
            override fun onVerifyUser(serviceResult: ServiceResult) { outcome = "verify"; latch.countDown() }
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return outcome
    }

    private fun internalLabel(error: InternalError) =
        "internal:" + error.errorCode + if (error.errorCode == "E001") " " + error.errorDesc else ""

    private fun fault(code: String, desc: String) =
        JSONObject().put("RefNo", "R0").put("ResponseCode", code).put("ResponseDesc", desc)

    private fun envelope(body: JSONObject = JSONObject(), fault: JSONObject = JSONObject()): String =
        JSONObject().put("Data", JSONObject().put("Body", JSONObject()
            .put("Response", JSONObject().put("Result", JSONObject().put("TransactionBody", body)))
            .put("Fault", JSONObject().put("Detail", JSONObject().put("ServiceFaultDetail", fault))))).toString()
}
