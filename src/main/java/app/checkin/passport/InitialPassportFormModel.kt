/*
 * Holds the starting values of a passport form and carries them across an Android Parcel.
 * writeToParcel and the nested creator write and read the seven values in one fixed order. Any
 * change to one side needs the same change to the other, or every later value is read from the
 * wrong bytes.
 */
package app.checkin.passport

import android.os.Parcel
import android.os.Parcelable
import app.booking.model.StringPair
import app.date.DateWrapper
import app.model3.Country
import app.model3.PassengerGender

data class InitialPassportFormModel(
    var gender: PassengerGender? = null,
    var birthDate: DateWrapper? = null,
    var nationality: Country? = null,
    var documentType: StringPair? = null,
    var documentPlace: Country? = null,
    var documentNumber: String? = "",
    var documentExpireDate: DateWrapper? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(gender, flags)
        dest.writeParcelable(birthDate, flags)
        dest.writeParcelable(nationality, flags)
        // documentType goes through StringPair's own writeToParcel instead of writeParcelable, so
        // a 1/0 presence flag comes first. For null only the 0 is written, and the reader stops
        // after reading it.
        documentType?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeParcelable(documentPlace, flags)
        // documentNumber defaults to "" but may be set to null; writeString keeps the null and
        // readString returns it as null.
        dest.writeString(documentNumber)
        dest.writeParcelable(documentExpireDate, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialPassportFormModel> = InitialPassportFormModelCreator()
    }

    class InitialPassportFormModelCreator : Parcelable.Creator<InitialPassportFormModel> {
        override fun createFromParcel(parcel: Parcel): InitialPassportFormModel {
            // Arguments follow the constructor's order, which is also the write order in
            // writeToParcel.
            return InitialPassportFormModel(
                parcel.readParcelable(InitialPassportFormModel::class.java.classLoader),
                parcel.readParcelable(InitialPassportFormModel::class.java.classLoader),
                parcel.readParcelable(InitialPassportFormModel::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    StringPair.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable(InitialPassportFormModel::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(InitialPassportFormModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<InitialPassportFormModel?> {
            return arrayOfNulls(size)
        }
    }
}
