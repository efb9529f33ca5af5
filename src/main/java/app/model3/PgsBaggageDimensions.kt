/*
 * Holds the four baggage size and weight strings taken from a BaggageDimension response so they
 * can be passed between Android components as a Parcelable. The nested creator rebuilds an
 * instance by reading the strings in the same order writeToParcel wrote them. Equality, hashing
 * and toString all work on the same four fields.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.BaggageDimension

class PgsBaggageDimensions(
    val underSeatBagDimension: String? = "",
    val underSeatBagWeight: String? = "",
    val pdbgDimension: String? = "",
    val pdbgWeight: String? = "",
) : Parcelable {

    /**
     * Every field is read with a safe call, so a null response produces an instance whose four
     * fields are all null rather than the empty-string defaults of the primary constructor.
     */
    constructor(response: BaggageDimension?) : this(
        response?.underSeatBagDimension,
        response?.underSeatBagWeight,
        response?.pdbgDimension,
        response?.pdbgWeight
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings in declaration order, and any of them may be null. createFromParcel
     * reads them back by position in that same order, so adding, removing or reordering a field
     * must change both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(underSeatBagDimension)
        dest.writeString(underSeatBagWeight)
        dest.writeString(pdbgDimension)
        dest.writeString(pdbgWeight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PgsBaggageDimensions) return false

        if (this.underSeatBagDimension != other.underSeatBagDimension) return false

        if (this.underSeatBagWeight != other.underSeatBagWeight) return false

        if (this.pdbgDimension != other.pdbgDimension) return false

        if (this.pdbgWeight != other.pdbgWeight) return false


        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiplier of 31 and treats null as 0, so two
        // instances that equals reports as equal always hash alike.
        var result: Int = this.underSeatBagDimension?.hashCode() ?: 0
        result = 31 * result + (this.underSeatBagWeight?.hashCode() ?: 0)
        result = 31 * result + (this.pdbgDimension?.hashCode() ?: 0)
        result = 31 * result + (this.pdbgWeight?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PgsBaggageDimensions(underSeatBagDimension=${this.underSeatBagDimension}, " +
                "underSeatBagWeight=${this.underSeatBagWeight}, " +
                "pdbgDimension=${this.pdbgDimension}, " +
                "pdbgWeight=${this.pdbgWeight})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PgsBaggageDimensions> = BaggageDimensionsCreator()
    }

    class BaggageDimensionsCreator : Parcelable.Creator<PgsBaggageDimensions> {

        override fun createFromParcel(parcel: Parcel): PgsBaggageDimensions {
            return PgsBaggageDimensions(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PgsBaggageDimensions?> {
            return arrayOfNulls(size)
        }
    }
}
