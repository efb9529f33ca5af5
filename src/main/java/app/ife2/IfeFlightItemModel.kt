/*
 * Holds one flight segment's IFE offer and moves it across Android Parcel boundaries. The offer
 * covers port names, bundle and SSR code, price, display messages, per-passenger rows and two
 * flags. A Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel must
 * handle the thirteen fields in exactly the same order. The passenger list travels as a count
 * followed by each item's own parcel data. equals and hashCode cover every field, so a copy
 * rebuilt from a parcel matches the source when the nested types define value equality.
 */
package app.ife2

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount
import app.model3.TranslatableString

class IfeFlightItemModel(val segmentId: String?,
                         val bundleId: String?,
                         val departurePortName: String?,
                         val arrivalPortName: String?,
                         val ssrCode: String?,
                         val amount: FareAmount?,
                         val bundleName: TranslatableString?,
                         val explanation: TranslatableString?,
                         val freeIFEMessage: TranslatableString?,
                         val notAvailableMessage: TranslatableString?,
                         val passengerList: ArrayList<IfePassengerListItem>,
                         val disable: Boolean,
                         val ifeRequired: Boolean): Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * requires when this object is read back by class name.
     */
    companion object CREATOR : Parcelable.Creator<IfeFlightItemModel> {
        override fun createFromParcel(parcel: Parcel): IfeFlightItemModel {

            val segmentId = parcel.readString()
            val bundleId = parcel.readString()
            val departurePortName = parcel.readString()
            val arrivalPortName = parcel.readString()
            val ssrCode = parcel.readString()
            // readParcelable needs this class loader to instantiate app types such as FareAmount;
            // if writeParcelable wrote null, null comes back here.
            val amount = parcel.readParcelable<FareAmount>(IfeFlightItemModel::class.java.classLoader)
            val bundleName = parcel.readParcelable<TranslatableString>(IfeFlightItemModel::class.java.classLoader)
            val explanation = parcel.readParcelable<TranslatableString>(IfeFlightItemModel::class.java.classLoader)
            val freeIFEMessage = parcel.readParcelable<TranslatableString>(IfeFlightItemModel::class.java.classLoader)
            val notAvailableMessage = parcel.readParcelable<TranslatableString>(IfeFlightItemModel::class.java.classLoader)
            // The count comes from writeToParcel's writeInt(passengerList.size). For example, 2
            // means the next two items' data are consumed in order before the flags.
            val listSize = parcel.readInt()
            val passengerList = ArrayList<IfePassengerListItem>(listSize)
            for (i in 0 until listSize) {
                // Items are read with createFromParcel directly, not readParcelable, because the
                // writer emits each item's fields with no class-name header; mixing the two styles
                // would misalign every later read.
                passengerList.add(IfePassengerListItem.createFromParcel(parcel))
            }
            // Booleans travel as ints 1 or 0; any nonzero value reads as true.
            val disable = parcel.readInt() != 0
            val ifeRequired = parcel.readInt() != 0

            return IfeFlightItemModel(
                segmentId,
                bundleId,
                departurePortName,
                arrivalPortName,
                ssrCode,
                amount,
                bundleName,
                explanation,
                freeIFEMessage,
                notAvailableMessage,
                passengerList,
                disable,
                ifeRequired)
        }

        override fun newArray(size: Int): Array<IfeFlightItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(segmentId)
            writeString(bundleId)
            writeString(departurePortName)
            writeString(arrivalPortName)
            writeString(ssrCode)
            // writeParcelable writes a class name plus content, or a null marker, which is the
            // form readParcelable on the reading side expects.
            writeParcelable(amount, flags)
            writeParcelable(bundleName, flags)
            writeParcelable(explanation, flags)
            writeParcelable(freeIFEMessage, flags)
            writeParcelable(notAvailableMessage, flags)
            writeInt(passengerList.size)
            // Each item writes its own fields inline, so the item type's read and write must also
            // mirror each other.
            passengerList.forEach{ it.writeToParcel(this, flags) }
            writeInt(if(disable) 1 else 0)
            writeInt(if (ifeRequired) 1 else 0)
        }
    }

    /**
     * 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IfeFlightItemModel) return false

        if (segmentId != other.segmentId) return false
        if (bundleId != other.bundleId) return false
        if (departurePortName != other.departurePortName) return false
        if (arrivalPortName != other.arrivalPortName) return false
        if (ssrCode != other.ssrCode) return false
        if (amount != other.amount) return false
        if (bundleName != other.bundleName) return false
        if (explanation != other.explanation) return false
        if (freeIFEMessage != other.freeIFEMessage) return false
        if (notAvailableMessage != other.notAvailableMessage) return false
        // ArrayList equality compares elements pairwise in order, so it depends on
        // IfePassengerListItem.equals.
        if (passengerList != other.passengerList) return false
        if (disable != other.disable) return false
        if (ifeRequired != other.ifeRequired) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null contributing 0.
        // Fields that are equal under equals therefore always give the same result.
        var result: Int = 0
        result = 31 * result + (segmentId?.hashCode() ?: 0)
        result = 31 * result + (bundleId?.hashCode() ?: 0)
        result = 31 * result + (departurePortName?.hashCode() ?: 0)
        result = 31 * result + (arrivalPortName?.hashCode() ?: 0)
        result = 31 * result + (ssrCode?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (bundleName?.hashCode() ?: 0)
        result = 31 * result + (explanation?.hashCode() ?: 0)
        result = 31 * result + (freeIFEMessage?.hashCode() ?: 0)
        result = 31 * result + (notAvailableMessage?.hashCode() ?: 0)
        result = 31 * result + passengerList.hashCode()
        result = 31 * result + disable.hashCode()
        result = 31 * result + ifeRequired.hashCode()
        return result
    }

    override fun toString(): String {
        return "IFEFlightItemModel(segmentId=$segmentId, bundleId=$bundleId, departurePortName=$departurePortName, " +
                "arrivalPortName=$arrivalPortName, ssrCode=$ssrCode, amount=$amount, bundleName=$bundleName, " +
                "explanation=$explanation, freeIFEMessage=$freeIFEMessage, notAvailableMessage=$notAvailableMessage, " +
                "passengerList=$passengerList, disable=$disable, ifeRequired=$ifeRequired)"
    }
}
