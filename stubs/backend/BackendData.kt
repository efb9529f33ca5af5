// Stands in for the airline's backend: the small data file the stand-in answers from (ports, a
// week's flight schedule with fares, bundles, seat map, meals, baggage and other services,
// payment options, campaigns, gift cards, loyalty figures and the CMS texts), read from
// backend/backend-data.json on the class path.
package backend

import com.google.gson.Gson
import java.math.BigDecimal

class BackendData(
    val airline: String = "",
    /** The currency every amount in this file is written in. */
    val currency: String = "",
    /** How many units of each currency one unit of [currency] buys. */
    val rates: Map<String, BigDecimal> = emptyMap(),
    val languages: List<String> = emptyList(),
    val groupTypes: List<String> = emptyList(),
    val countries: List<CountryData> = emptyList(),
    val ports: List<PortData> = emptyList(),
    val schedule: List<ScheduledFlight> = emptyList(),
    val fareClasses: List<FareClassData> = emptyList(),
    /** Monday first. */
    val weekdayFactors: List<BigDecimal> = emptyList(),
    /** Each day under this many days before departure adds [lateBookingStep] to the fare factor. */
    val lateBookingDays: Int = 0,
    val lateBookingStep: BigDecimal = BigDecimal.ZERO,
    val taxShare: BigDecimal = BigDecimal.ZERO,
    val childFactor: BigDecimal = BigDecimal.ONE,
    val infantFactor: BigDecimal = BigDecimal.ONE,
    val bundles: List<BundleData> = emptyList(),
    val seatMap: SeatMapData = SeatMapData(),
    val meals: List<MealData> = emptyList(),
    val mealsPerPassenger: Int = 0,
    val baggage: List<BaggageData> = emptyList(),
    val baggageDimension: BaggageDimensionData = BaggageDimensionData(),
    val equipment: List<EquipmentData> = emptyList(),
    val ife: PricedService = PricedService(),
    val insurance: PricedService = PricedService(),
    val flex: PricedService = PricedService(),
    val sms: PricedService = PricedService(),
    val options: List<OptionData> = emptyList(),
    val checkin: CheckinRules = CheckinRules(),
    val refund: RefundRules = RefundRules(),
    val paymentOptions: List<PaymentOptionData> = emptyList(),
    /** BKM Express's wallets (BkmRoutes): who signs in with what, and the cards each holds. */
    val bkmWallets: List<BkmWalletData> = emptyList(),
    val campaigns: List<CampaignData> = emptyList(),
    val giftCards: GiftCardData = GiftCardData(),
    val loyalty: LoyaltyData = LoyaltyData(),
    val documentTypes: List<String> = emptyList(),
    val visaFreeCountries: Map<String, List<String>> = emptyMap(),
    val parameters: Map<String, String> = emptyMap(),
    val config: ConfigData = ConfigData(),
    val cms: CmsData = CmsData(),
    val appConnect: AppConnectData = AppConnectData(),
) {
    fun port(code: String?): PortData? = ports.firstOrNull { it.code.equals(code, ignoreCase = true) }

    fun country(code: String?): CountryData? = countries.firstOrNull { it.code.equals(code, ignoreCase = true) }

    /** The text of a CMS key in the given language (English when that language lacks it). */
    fun text(key: String, language: String = "en"): String =
        cms.texts[language]?.get(key) ?: cms.texts["en"]?.get(key) ?: key

    companion object {
        const val RESOURCE = "backend/backend-data.json"

        fun load(): BackendData {
            val stream = BackendData::class.java.classLoader?.getResourceAsStream(RESOURCE)
                ?: error("$RESOURCE is not on the class path")
            return stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, BackendData::class.java) }
        }
    }
}

class CountryData(
    val code: String = "",
    val icaoCode: String = "",
    val name: String = "",
    val phoneCode: String = "",
    val schengen: Boolean = false,
)

class PortData(
    val code: String = "",
    val cityCode: String = "",
    val city: String = "",
    val name: String = "",
    val country: String = "",
    val zone: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val terminal: String? = null,
    val soldierStudent: Boolean = false,
)

class ScheduledFlight(
    val flightNo: String = "",
    val from: String = "",
    val to: String = "",
    /** ISO weekdays the flight operates, Monday = 1. */
    val days: String = "",
    /** Local departure time at [from], HH:mm. */
    val departure: String = "",
    val minutes: Long = 0,
    val fare: BigDecimal = BigDecimal.ZERO,
    val gate: String = "",
)

class FareClassData(
    val code: String = "",
    val seats: Int = 0,
    val factor: BigDecimal = BigDecimal.ONE,
    val fareBasis: String = "",
    val promotional: Boolean = false,
)

class BundleData(
    val id: String = "",
    val ruleId: String = "",
    val type: String = "",
    val nameKey: String = "",
    val color: String = "",
    val nameColor: String = "",
    /** Share of the flight fare the bundle adds. */
    val factor: BigDecimal = BigDecimal.ZERO,
    val baggage: Int = 0,
    val cabinBaggage: Int = 0,
    val seat: Boolean = false,
    val meal: Boolean = false,
    val flex: Boolean = false,
    val refundable: Boolean = false,
    val points: Int = 0,
    val ssrs: List<BundleSsrData> = emptyList(),
    val popular: Boolean = false,
)

class BundleSsrData(val code: String = "", val labelKey: String = "")

class SeatMapData(
    val rows: Int = 0,
    val columns: String = "",
    /** Rows with their sell codes for window, aisle and middle seats. */
    val zones: List<SeatZone> = emptyList(),
    val exitRows: List<Int> = emptyList(),
    val prices: Map<String, BigDecimal> = emptyMap(),
    val colors: Map<String, String> = emptyMap(),
)

class SeatZone(
    val fromRow: Int = 0,
    val toRow: Int = 0,
    val window: String = "",
    val aisle: String = "",
    val middle: String = "",
    val nameKey: String = "",
)

class MealData(
    val code: String = "",
    val groupKey: String = "",
    val nameKey: String = "",
    val descriptionKey: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    /** Served only on flights of at least this many minutes. */
    val minMinutes: Long = 0,
)

class BaggageData(
    val code: String = "",
    val weight: Int = 0,
    val price: BigDecimal = BigDecimal.ZERO,
    val internationalPrice: BigDecimal = BigDecimal.ZERO,
    val recommended: Boolean = false,
)

class BaggageDimensionData(
    val underSeatDimension: String = "",
    val underSeatWeight: String = "",
    val cabinDimension: String = "",
    val cabinWeight: String = "",
)

class EquipmentData(
    val code: String = "",
    val nameKey: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    val limit: Int = 0,
)

class PricedService(
    val code: String = "",
    val nameKey: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    /** Share of the fare, where the service is priced that way. */
    val factor: BigDecimal = BigDecimal.ZERO,
    val international: Boolean = true,
)

class OptionData(
    val id: String = "",
    val hours: Long = 0,
    val durationKey: String = "",
    val factor: BigDecimal = BigDecimal.ZERO,
)

class CheckinRules(
    val opensHoursBefore: Long = 0,
    val closesMinutesBefore: Long = 0,
    val boardingMinutesBefore: Long = 0,
    val boardingEndMinutesBefore: Long = 0,
    val airportArrivalMinutesBefore: Long = 0,
    val zones: List<String> = emptyList(),
    /** The country whose citizens' identities the population registry (MERNIS) checks at check-in. */
    val registryCountry: String = "",
    /** Months after arrival a document must stay valid to enter the Schengen area from outside it. */
    val schengenDocumentMonths: Long = 0,
    /** Destinations whose authority answers each passenger's document at check-in (Advance Passenger Processing). */
    val appCheckCountries: List<String> = emptyList(),
    /** Document numbers those authorities hold as reported lost or stolen. */
    val reportedDocuments: List<String> = emptyList(),
    /**
     * Destinations whose entry asks for a vaccination or immunity record, or else a PCR test: their
     * flights ask for the passengers' HES codes, the health service's codes that tell that record.
     */
    val hesCodeDestinations: List<String> = emptyList(),
    /** The health service's HES codes. */
    val hesCodes: List<HesRecord> = emptyList(),
)

/** A HES code: the travel document (or national id) of its holder and what it tells of them. */
class HesRecord(
    val code: String = "",
    val document: String = "",
    val vaccinated: Boolean = false,
    val immune: Boolean = false,
    /** Its holder is a contact or a case and may not travel. */
    val risky: Boolean = false,
)

class RefundRules(
    /** Share of the fare kept when a flight is cancelled, by bundle id. */
    val penalties: Map<String, BigDecimal> = emptyMap(),
    val voucherBonus: BigDecimal = BigDecimal.ZERO,
    /** How long after its flight's departure an open ticket may be used. */
    val openTicketMonths: Long = 12,
)

class PaymentOptionData(
    val id: String = "",
    val type: String = "",
    val subType: String = "",
    val nameKey: String = "",
    val vPos: String = "",
    /** Card number prefixes the option takes. */
    val bins: List<String> = emptyList(),
    /** Card number prefixes whose bank asks for 3-D Secure (PaymentRoutes' bank page). */
    val threeDSecureBins: List<String> = emptyList(),
    /** Card number prefixes whose bank's 3-D Secure is WorldPay's challenge, which the app's WorldPay SDK runs. */
    val worldpayBins: List<String> = emptyList(),
    val installments: List<Int> = emptyList(),
    val commission: BigDecimal = BigDecimal.ZERO,
    val bankName: String = "",
)

class BkmWalletData(
    val username: String = "",
    val password: String = "",
    val name: String = "",
    val surname: String = "",
    val cards: List<BkmCardData> = emptyList(),
)

class BkmCardData(val id: String = "", val first6: String = "", val last4: String = "", val bank: String = "", val brand: String = "")

class CampaignData(
    val code: String = "",
    val nameKey: String = "",
    val percent: BigDecimal = BigDecimal.ZERO,
    val pin: String? = null,
    val international: Boolean? = null,
    val memberOnly: Boolean = false,
    val returnFlight: Boolean = false,
    val days: Long = 0,
)

class GiftCardData(
    val groups: Map<String, List<BigDecimal>> = emptyMap(),
    val themes: Map<String, String> = emptyMap(),
    val validDays: Long = 0,
)

class LoyaltyData(
    /** Points earned per unit of the base currency paid, by bundle id. */
    val earnRates: Map<String, BigDecimal> = emptyMap(),
    val welcomePoints: BigDecimal = BigDecimal.ZERO,
    val pointValue: BigDecimal = BigDecimal.ZERO,
    val minTransfer: Double = 0.0,
    val maxTransfer: Double = 0.0,
    val transferCount: Int = 0,
    val invitations: Long = 0,
    val partners: List<PartnerData> = emptyList(),
    val gameUrl: String = "",
    val gameHours: Long = 0,
    /** The profile dashboard's award categories: the points each award takes. */
    val categories: List<CategoryData> = emptyList(),
    /** The student club takes members up to this age. */
    val studentClubMaxAge: Int = 0,
)

class CategoryData(val category: String = "", val type: String = "", val labelKey: String = "", val points: Long = 0, val domestic: Boolean = false)

class PartnerData(val code: String = "", val nameKey: String = "", val conversionKey: String = "", val url: String = "")

class ConfigData(
    val parameters: Map<String, Boolean> = emptyMap(),
    val loyalty: Map<String, String> = emptyMap(),
    val minimumAppVersion: String = "",
    val updateUrl: String = "",
    val backendVersion: String = "",
    val sessionMinutes: Long = 0,
    val otpSeconds: Int = 0,
    val otpAttempts: Int = 0,
    /** How long a member who failed the forgotten password's name check that many times is locked out. */
    val nameCheckBlockMinutes: Long = 0,
)

class CmsData(
    val texts: Map<String, Map<String, String>> = emptyMap(),
    val images: Map<String, String> = emptyMap(),
    val pdfs: Map<String, String> = emptyMap(),
    val travelGuides: Map<String, String> = emptyMap(),
    val campaigns: List<CmsCampaignData> = emptyList(),
)

class CmsCampaignData(
    val id: String = "",
    val titleKey: String = "",
    val textKey: String = "",
    val image: String = "",
    val days: Long = 0,
    val loginRequired: Boolean = false,
    val banner: Boolean = false,
    val order: Int = 0,
)
