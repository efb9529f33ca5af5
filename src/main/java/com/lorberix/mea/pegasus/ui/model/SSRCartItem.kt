package com.lorberix.mea.pegasus.ui.model

import analytics3.AncillaryProduct
import app.model3.Catering
import app.model3.FareAmount
import app.model3.SeatFare
import app.model3.SelectedSsr
import app.model3.SsrType2
import brirelia.PGSBrireLia

/**
 * One service in the cart (SsrCartManager): a seat, meal, bag, ... for one passenger on one
 * segment. Items read from the reservation are PAID and carry their pnrSsrId; the user's picks are
 * ADD, and a paid item the user gives up turns REMOVE.
 */
data class SSRCartItem(
    val passengerId: String,
    val type: SsrType2,
    val code: String,
    val name: String? = null,
    val pnrSsrId: String? = null,
    val segmentId: String,
    var fare: FareAmount? = null,
    var status: Status = Status.ADD,
    val fareId: String? = null,
    val ssrPaymentStatus: String? = null,
    val analyticsData: AncillaryProduct? = null,
) {

    /** A new pick (status ADD) with its price and the analytics product it reports. */
    constructor(
        passengerId: String,
        type: SsrType2,
        ssrCode: String,
        segmentId: String,
        amount: FareAmount?,
        analyticsData: AncillaryProduct?,
    ) : this(passengerId, type, ssrCode, segmentId = segmentId, fare = amount, analyticsData = analyticsData)

    /** A meal picked for the passenger on the segment, at the meal's price. */
    constructor(
        catering: Catering,
        passengerId: String,
        segmentId: String,
        analyticsData: AncillaryProduct?,
    ) : this(
        passengerId, SsrType2.MEAL, catering.code, catering.title.label, segmentId = segmentId,
        fare = catering.price, analyticsData = analyticsData,
    )

    /** A seat (its number is the code) picked for the passenger on the segment, at its seat fare. */
    constructor(
        seat: String,
        passengerId: String,
        segmentId: String,
        seatFare: SeatFare,
        analyticsData: AncillaryProduct? = null,
        fareId: String? = seatFare.fareId,
    ) : this(
        passengerId, SsrType2.SEAT, seat, seatFare.seatTypeName?.label, segmentId = segmentId,
        fare = seatFare.fare, fareId = fareId, analyticsData = analyticsData,
    )

    /** One piece of special equipment for its passenger on its segment, at its price. */
    constructor(equipment: PGSBrireLia) : this(
        equipment.passenger?.passengerId.orEmpty(), SsrType2.EQUIPMENT, equipment.code, equipment.getName(),
        segmentId = equipment.segmentId.orEmpty(), fare = equipment.price,
    )

    /** The names other screens read the same fields by. */
    val ssrCode: String
        get() = code

    val ssrType: SsrType2
        get() = type

    val price: FareAmount?
        get() = fare

    val amount: FareAmount?
        get() = fare

    val travellerId: String
        get() = passengerId

    val title: String?
        get() = name

    /** A seat item's code is its seat number. */
    val seatNumber: String
        get() = code

    val ancillaryProduct: AncillaryProduct?
        get() = analyticsData

    /** The item as the offer requests list the passenger's picked services. */
    fun toSelectedSsr(): SelectedSsr = SelectedSsr(segmentId, passengerId, code, name, fare)
    enum class Status {
        ADD,
        REMOVE,
        PAID,
    }

    /**
     * Whether the two items hold the same place in the cart, so one replaces the other: the flags
     * choose which of passenger, segment, code, type and pnrSsrId must match. A seat matches any other seat
     * of the passenger on the segment (code not compared), a pre-paid bag only another pre-paid bag.
     */
    fun isEquivalent(
        other: SSRCartItem,
        samePassenger: Boolean,
        sameSegment: Boolean,
        sameCode: Boolean,
        sameType: Boolean,
        samePnrSsrId: Boolean = false,
    ): Boolean =
        (!samePassenger || passengerId == other.passengerId) &&
            (!sameSegment || segmentId == other.segmentId) &&
            (!sameCode || code == other.code) &&
            (!sameType || type == other.type) &&
            (!samePnrSsrId || pnrSsrId == other.pnrSsrId)
}
