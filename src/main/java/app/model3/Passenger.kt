package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ADPassenger
import app.date.DateWrapper
import com.lorberix.mea.pegasus.api.model.PassportAutoFill
import api.dto.Passenger as DtoPassenger
import java.time.LocalDate

/**
 * A passenger of a reservation or of a check-in flight, passed between screens as a hand-written
 * Parcelable. The infant and extra-seat passengers nest the same type. writeToParcel and
 * createFromParcel must keep the same field order.
 */
data class Passenger(
    val name: String?,
    val surname: String?,
    val birthDate: DateWrapper?,
    val gender: PassengerGender,
    val nationalId: String?,
    val passengerId: String,
    val parentId: String?,
    val ffId: String?,
    val infantPassenger: Passenger? = null,
    val extraSeatPassenger: Passenger? = null,
    val apisData: PassengerApisData? = null,
    var checkinData: CheckinData? = null,
    val passengerType: String? = null,
    val passportAutoFill: PassportAutoFill? = null,
    val hesCode: String? = null,
    val pcrReason: String? = null,
) : Parcelable {

    /**
     * A missing birth date stays null; the nested passengers, APIS and check-in data convert only
     * when present. pcrReason keeps the constant's value text.
     */
    constructor(passenger: DtoPassenger) : this(
        name = passenger.name,
        surname = passenger.surname,
        birthDate = passenger.birthDate?.let { DateWrapper(it) },
        gender = PassengerGender(passenger.gender),
        nationalId = passenger.nationalId,
        passengerId = passenger.passengerId,
        parentId = passenger.parentId,
        ffId = passenger.ffId,
        infantPassenger = passenger.infantPassenger?.let { Passenger(it) },
        extraSeatPassenger = passenger.extraSeatPassenger?.let { Passenger(it) },
        apisData = passenger.apisData?.let { PassengerApisData(it) },
        checkinData = passenger.checkinData?.let { CheckinData(it) },
        passengerType = passenger.passengerType,
        passportAutoFill = passenger.passportAutoFill,
        hesCode = passenger.hesCode,
        pcrReason = passenger.pcrReason?.value,
    )

    val fullName: String
        get() = "${name.orEmpty()} ${surname.orEmpty()}"

    // The passenger type follows the gender code: M and F are adults, C children and I infants.
    // A soldier is an adult whose passengerType is "MI", and is not counted as an adult.
    fun isSoldier(): Boolean = passengerType == "MI"

    fun isAdult(): Boolean = (gender.value == "M" || gender.value == "F") && !isSoldier()

    fun isChild(): Boolean = gender.value == "C"

    fun isInfant(): Boolean = gender.value == "I"

    /**
     * True when this passenger carries an infant without a seat of its own.
     */
    fun isInfantWithoutSeat(): Boolean = infantPassenger?.isInfant() == true

    /** True for the extra seat a passenger bought: it has a parent passenger and is no infant. */
    val isSeatPassenger: Boolean
        get() = parentId != null && !isInfant()

    /** The passenger as a payment's airline data lists it; an unset birth date is sent as null. */
    fun toAdPassenger(): ADPassenger = ADPassenger(
        passengerId,
        name,
        surname,
        gender.toGender(),
        birthDate?.takeIf { it.year != -1 }?.let { LocalDate.of(it.year, it.month + 1, it.day) }
    )

    override fun describeContents(): Int = 0

    // Nullable parcelables are preceded by a 0 (absent) or 1 (present) marker.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(surname)
        writeOptional(dest, birthDate, flags)
        gender.writeToParcel(dest, flags)
        dest.writeString(nationalId)
        dest.writeString(passengerId)
        dest.writeString(parentId)
        dest.writeString(ffId)
        writeOptional(dest, infantPassenger, flags)
        writeOptional(dest, extraSeatPassenger, flags)
        writeOptional(dest, apisData, flags)
        writeOptional(dest, checkinData, flags)
        dest.writeString(passengerType)
        // The enum travels by constant name and is read back with valueOf.
        dest.writeString(passportAutoFill?.name)
        dest.writeString(hesCode)
        dest.writeString(pcrReason)
    }

    private fun writeOptional(dest: Parcel, value: Parcelable?, flags: Int) {
        if (value == null) dest.writeInt(0) else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
        }
    }

    /**
     * Whether a passenger is a citizen (who gives a national id) or a foreigner (who gives a
     * passport).
     */
    enum class Nationality {
        TURKISH_CITIZEN,
        OTHER,
    }

    companion object CREATOR : Parcelable.Creator<Passenger> {
        override fun createFromParcel(parcel: Parcel): Passenger = Passenger(
            name = parcel.readString(),
            surname = parcel.readString(),
            birthDate = if (parcel.readInt() == 0) null else DateWrapper.CREATOR.createFromParcel(parcel),
            gender = PassengerGender.CREATOR.createFromParcel(parcel),
            nationalId = parcel.readString(),
            passengerId = parcel.readString().orEmpty(),
            parentId = parcel.readString(),
            ffId = parcel.readString(),
            infantPassenger = if (parcel.readInt() == 0) null else createFromParcel(parcel),
            extraSeatPassenger = if (parcel.readInt() == 0) null else createFromParcel(parcel),
            apisData = if (parcel.readInt() == 0) null else PassengerApisData.CREATOR.createFromParcel(parcel),
            checkinData = if (parcel.readInt() == 0) null else CheckinData.CREATOR.createFromParcel(parcel),
            passengerType = parcel.readString(),
            passportAutoFill = parcel.readString()?.let { PassportAutoFill.valueOf(it) },
            hesCode = parcel.readString(),
            pcrReason = parcel.readString(),
        )

        override fun newArray(size: Int): Array<Passenger?> = arrayOfNulls(size)
    }
}
