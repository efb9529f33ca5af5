/*
 * Models one passenger's baggage choice on one flight segment and takes its starting state from
 * the shared SSR cart. On construction it selects the cart's non-PDBG baggage code for this
 * passenger and segment. It then derives a cabin baggage state from PDBG cart entries, the cabin
 * baggage state, the campaign filter and fallback lookups. Parceling stores only the constructor
 * arguments, so a restored object repeats this against the current cart.
 */
package app.baggage.ui

import android.os.Parcel
import android.os.Parcelable
import app.model3.Baggage
import app.model3.Passenger
import app.model3.PassengerBaggage
import app.model3.PassengerFare
import app.model3.SsrType2
import app.util4.BooleanUtils
import app.util4.isPositive
import app.util4.orDefault
import baggage.selection2.CabinBaggageSelectionState
import app.baggage2.BaggageFlightLookup
import app.baggage2.CabinBaggageSelectionStore
import cart.SsrCartManager as AppScope
import com.lorberix.mea.pegasus.api.model.CabinBaggageState
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.lorberix.mea.pegasus.ui.model.SSRCartItem

class PassengerBaggageSelection(
    val passengerBaggage: PassengerBaggage,
    val segmentId: String?,
    val isDeparture: Boolean,
    val passenger: Passenger?,
    private val disabledSsr: Boolean,
    val cabinBaggageState: CabinBaggageState?,
    val pdbgPassenger: PassengerFare?,
    val pdbgDimension: String,
    val underSeatBagDimension: String,
    val underSeatBagWeight: String,
    val pdbgWeight: String,
    val isFfRedemption: Boolean,
    val campaignFilter: CampaignFilter
) : BaggageItem() {

    val passengerId: String?
        get() = passenger?.passengerId

    /** Editable unless the response disabled the services of this segment. */
    val isEditable: Boolean
        get() = !disabledSsr

    val isAvailableForSegment: Boolean
        get() = passengerBaggage.totalWeight.isPositive()

    // Weight of the selected option, or the passenger's total weight when nothing is selected
    val selectionKey: String
        get() = selectedOption?.totalBaggageWeight?.let { it.toString() }.orDefault(passengerBaggage.totalWeight.toString())

    var selectedOption: Baggage? = null
        private set

    var selectionState: CabinBaggageSelectionState

    var selectedCode: String? = null
        private set

    fun hasSelectedOption(): Boolean = selectedOption != null

    /**
     * A null passenger or passenger type never matches the set, so the result is false; only the
     * three listed codes pass.
     */
    fun hasValidPassengerType(): Boolean {
        val passengerType = this.passenger?.passengerType
        return passengerType.let {
            BooleanUtils.isTrue(setOf("M", "F", "C").contains(it))
        }
    }

    /**
     * The code is stored as given even when no option has that value; in that case selectedOption
     * becomes null while selectedCode keeps the code.
     */
    fun selectByCode(code: String?) {
        selectedCode = code
        selectedOption = passengerBaggage.baggageList.find { it.value == code }
    }

    /**
     * This must stay below the property declarations because Kotlin runs initializers in source
     * order. Moved higher, the null initializers of selectedOption and selectedCode would
     * overwrite what selectByCode set, and selectionState is only assigned here.
     */
    init {
        selectByCode(findSelectedSsrCode())
        selectionState = resolveSelectionState()
    }

    /**
     * Takes the first baggage cart item for this passenger and segment that is not marked for
     * removal and is not PDBG, and returns its code, or null when none matches.
     */
    fun findSelectedSsrCode() =
        AppScope.getSsrCartItems(SsrType2.BAGGAGE)
            .find {
                it.passengerId == passenger?.passengerId &&
                        it.segmentId == segmentId &&
                        (it.status != SSRCartItem.Status.REMOVE) &&
                        it.ssrCode != "PDBG"
            }
            ?.ssrCode

    /**
     * The checks run in priority order: a live PDBG cart item gives SELECTED, then an eligible
     * under-seat or bundled case or a segment baggage found by BaggageFlightLookup gives INCLUDED,
     * and only then is the stored state used. For example, OTHER with the SSR filter fails the
     * under-seat test because SSR is in the supported set, so the lookup decides.
     */
    fun resolveSelectionState(): CabinBaggageSelectionState {
        val hasPdbg = AppScope.getSsrCartItems(SsrType2.BAGGAGE)
            .any {
                it.passengerId == passenger?.passengerId &&
                        it.segmentId == segmentId &&
                        it.ssrCode == "PDBG" &&
                        (it.status != SSRCartItem.Status.REMOVE)
            }

        val hasPdbgSeat = cabinBaggageState == CabinBaggageState.BUNDLE_INCLUDED
        val hasUnderSeat = cabinBaggageState == CabinBaggageState.OTHER
        val supportedFilters = setOf(CampaignFilter.BOOKING, CampaignFilter.SSR, CampaignFilter.CHECKIN)

        val canSelectUnderSeat = hasValidPassengerType() &&
                (hasPdbgSeat || (hasUnderSeat && campaignFilter !in supportedFilters))

        return when {
            hasPdbg -> CabinBaggageSelectionState.SELECTED
            canSelectUnderSeat -> CabinBaggageSelectionState.INCLUDED
            BaggageFlightLookup.hasSegmentBaggage(segmentId, passenger?.passengerId) ->
                CabinBaggageSelectionState.INCLUDED
            else -> {
                // Fall back to the state stored for this passenger and segment
                val pgtId = passenger?.passengerId.orEmpty()
                val flightId = segmentId.orEmpty()
                CabinBaggageSelectionStore.getSelectionState(pgtId, flightId)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel exactly; the cabin baggage state is written as a 0/1
     * presence flag, followed by its enum name only when it is present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(passengerBaggage, flags)
        writeString(segmentId)
        writeInt(if (isDeparture) 1 else 0)
        writeParcelable(passenger, flags)
        writeInt(if (disabledSsr) 1 else 0)

        if (cabinBaggageState == null)
            writeInt(0)
        else {
            writeInt(1)
            writeString(cabinBaggageState.name)
        }

        writeParcelable(pdbgPassenger, flags)
        writeString(pdbgDimension)
        writeString(underSeatBagDimension)
        writeString(underSeatBagWeight)
        writeString(pdbgWeight)
        writeInt(if (isFfRedemption) 1 else 0)
        // Enums travel by name and are read back with valueOf, so renaming a constant makes older
        // parcels fail to restore.
        writeString(campaignFilter.name)
    }

    companion object CREATOR : Parcelable.Creator<PassengerBaggageSelection> {
        /**
         * The non-null string fields are force-unwrapped, so a parcel with a different layout
         * throws instead of yielding empty values.
         */
        override fun createFromParcel(parcel: Parcel): PassengerBaggageSelection? = parcel.run {
            PassengerBaggageSelection(
                parcel.readParcelable(PassengerBaggageSelection::class.java.classLoader)!!,
                readString(),
                readInt() != 0,
                parcel.readParcelable(PassengerBaggageSelection::class.java.classLoader),
                readInt() != 0,
                if (readInt() == 0) null else CabinBaggageState.valueOf(readString()!!),
                parcel.readParcelable(PassengerBaggageSelection::class.java.classLoader),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt() != 0,
                CampaignFilter.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PassengerBaggageSelection?> = arrayOfNulls(size)
    }
}
