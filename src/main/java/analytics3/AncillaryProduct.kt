/*
 * Wraps product data for add-on purchases (seats, meals, special equipment, baggage and in-flight
 * entertainment) as analytics items tagged with an SsrType2 category. Each secondary constructor
 * maps one source model into AnalyticsProductData with category "Ancillary" and a fixed brand,
 * then delegates to the primary constructor. When parcelled, productData's own parcel format comes
 * first and the category follows. CREATOR reads them back in that order. getCategoryLabel turns
 * the category into a display label.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import analytics2.AnalyticsTracker
import app.model3.Baggage
import app.model3.Catering
import app.model3.PassengerCount
import app.model3.SeatFare
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import brirelia.PGSBrireLia as BrireLia

class AncillaryProduct(
    override val productData: AnalyticsProductData,
    val category: SsrType2,
) : AnalyticsItem, Parcelable {

    /**
     * Seat items take their name from the seat type label and their id from the last key segment
     * computed by AnalyticsTracker. Both fall back to empty strings when the seat type name is
     * null. Price defaults to the seat fare amount, but a caller may pass null.
     */
    constructor(
        seatFare: SeatFare,
        productCategory: String,
        passengerCount: PassengerCount,
        position: Int,
        departure: Boolean?,
        price: Double? = seatFare.fare.amount.toDouble(),
        departureDate: String?,
        arrivalDate: String?,
    ) : this(
        AnalyticsProductData(
            seatFare.seatTypeName?.label.orEmpty(),
            AnalyticsTracker.instance.lastKeySegment(seatFare.seatTypeName?.key).orEmpty(),
            price,
            category = "Ancillary",
            brand = "Seat Selection",
            variant = productCategory,
            indexBound = departure,
            passengerCount = passengerCount,
            productPosition = position,
            departureDate = departureDate,
            arrivalDate = arrivalDate,
        ),
        SsrType2.SEAT,
    )

    /**
     * Meal items use the catering title label as name and the catering code as id.
     */
    constructor(
        catering: Catering,
        productCategory: String,
        passengerCount: PassengerCount,
        position: Int,
        departure: Boolean,
        price: Double?,
        departureDate: String?,
        arrivalDate: String?,
    ) : this(
        AnalyticsProductData(
            catering.title.label,
            catering.code,
            price,
            category = "Ancillary",
            brand = "Meal Selection",
            variant = productCategory,
            indexBound = departure,
            passengerCount = passengerCount,
            productPosition = position,
            departureDate = departureDate,
            arrivalDate = arrivalDate,
        ),
        SsrType2.MEAL,
    )

    /**
     * Equipment items use the code as both name and id and set no position or dates, leaving those
     * to AnalyticsProductData's defaults.
     */
    constructor(
        brireLia: BrireLia,
        productCategory: String,
        passengerCount: PassengerCount,
        departure: Boolean,
        price: Double?,
    ) : this(
        AnalyticsProductData(
            brireLia.code,
            brireLia.code,
            price,
            category = "Ancillary",
            brand = "Special Equipments",
            variant = productCategory,
            indexBound = departure,
            passengerCount = passengerCount,
        ),
        category = SsrType2.EQUIPMENT,
    )

    /**
     * Builds name and id from the baggage weight: a value of 20 gives name "Additional Baggage
     * Allowance - 20 kg" and id "Additional-Baggage-20 kg".
     */
    constructor(
        baggage: Baggage,
        productCategory: String,
        passengerCount: PassengerCount,
        position: Int,
        departure: Boolean,
        price: Double? = baggage.fare.amount.toDouble(),
        departureDate: String?,
        arrivalDate: String?,
    ) : this(
        AnalyticsProductData(
            "Additional Baggage Allowance - ${baggage.value} kg",
            "Additional-Baggage-${baggage.value} kg",
            price,
            category = "Ancillary",
            brand = "Additional Baggage Allowance",
            variant = productCategory,
            indexBound = departure,
            passengerCount = passengerCount,
            productPosition = position,
            departureDate = departureDate,
            arrivalDate = arrivalDate,
        ),
        SsrType2.BAGGAGE,
    )

    /**
     * Short baggage form without passenger count, position or dates. The variant is the string
     * form of SsrFlowManager.isNavigationFlowBooking(isDeparture) rather than a product category,
     * and the brand differs from the weight-based constructor.
     */
    constructor(baggage: Baggage, isDeparture: Boolean) : this(
        AnalyticsProductData(
            baggage.name,
            baggage.name,
            baggage.fare.amount.toDouble(),
            category = "Ancillary",
            brand = "Baggage Selection",
            variant = SsrFlowManager.isNavigationFlowBooking(isDeparture).toString(),
            indexBound = isDeparture,
        ),
        category = SsrType2.BAGGAGE,
    )

    /**
     * In-flight entertainment items share the name "IFE". The id appends the given id, so "42"
     * yields "IFE_42".
     */
    constructor(
        id: String,
        productCategory: String,
        passengerCount: PassengerCount,
        position: Int,
        departure: Boolean,
        price: Double?,
        departureDate: String?,
        arrivalDate: String?,
    ) : this(
        AnalyticsProductData(
            "IFE",
            "IFE" + "_" + id,
            price,
            category = "Ancillary",
            brand = "Ife Selection",
            variant = productCategory,
            indexBound = departure,
            passengerCount = passengerCount,
            productPosition = position,
            departureDate = departureDate,
            arrivalDate = arrivalDate,
        ),
        SsrType2.IFE,
    )

    /**
     * The when has no else branch, so adding an SsrType2 value requires a case here. NONE, FLEX
     * and WCH map to an empty label.
     */
    fun getCategoryLabel(): String = when (category) {
        SsrType2.SEAT -> "Seat"
        SsrType2.MEAL -> "Meal"
        SsrType2.BAGGAGE -> "Baggage"
        SsrType2.IFE -> "IFE"
        SsrType2.EQUIPMENT -> "Special Equipments"
        SsrType2.NONE, SsrType2.FLEX, SsrType2.WCH -> ""
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AncillaryProduct> = object : Parcelable.Creator<AncillaryProduct> {
            // The non-null assertion makes a parcel without a category throw instead of producing
            // an item with no category.
            override fun createFromParcel(parcel: Parcel): AncillaryProduct = AncillaryProduct(
                AnalyticsProductData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<SsrType2>(AncillaryProduct::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<AncillaryProduct?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        productData.writeToParcel(dest, flags)
        dest.writeParcelable(category, flags)
    }
}
