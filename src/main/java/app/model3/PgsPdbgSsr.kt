/*
 * Keeps two optional flags about cabin baggage from a PdbgSsr DTO, makes them Parcelable, and can
 * turn them back into a DTO. Each nullable Boolean is parcelled as a presence int followed by its
 * value, so null, true and false all survive the round trip.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PdbgSsr

class PgsPdbgSsr(
    val displayCabinBag: Boolean?,
    val hasPdbg: Boolean?,
) : Parcelable {

    /**
     * A null DTO yields an instance with both flags null.
     */
    constructor(pdbgSsr: PdbgSsr?) : this(
        displayCabinBag = pdbgSsr?.displayCabinBag,
        hasPdbg = pdbgSsr?.hasPdbg
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag uses a three-state encoding. Null writes 0, true writes 1 then 1, and false writes
     * 1 then 0, so the reader must always check the presence int before reading the value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val displayCabinBag = this.displayCabinBag
        if (displayCabinBag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (displayCabinBag) 1 else 0)
        }

        val hasPdbg = this.hasPdbg
        if (hasPdbg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasPdbg) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PgsPdbgSsr) return false

        if (this.displayCabinBag != other.displayCabinBag) return false

        if (this.hasPdbg != other.hasPdbg) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = this.displayCabinBag?.hashCode() ?: 0
        result = 31 * result + (this.hasPdbg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSPdbgSsr(displayCabinBag=${this.displayCabinBag}, " +
                "hasPdbg=${this.hasPdbg})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PgsPdbgSsr> = PgsPdbgSsrCreator()
    }

    class PgsPdbgSsrCreator : Parcelable.Creator<PgsPdbgSsr> {

        override fun createFromParcel(source: Parcel): PgsPdbgSsr {
            // Reads the presence int first. Only when it is non-zero does it read a second int,
            // and any non-zero value there counts as true.
            val displayCabinBag = if (source.readInt() == 0) {
                null
            } else {
                source.readInt() != 0
            }

            val hasPdbg = if (source.readInt() == 0) {
                null
            } else {
                source.readInt() != 0
            }

            return PgsPdbgSsr(displayCabinBag, hasPdbg)
        }

        override fun newArray(size: Int): Array<PgsPdbgSsr?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a new DTO from the two flags. An instance made from a null PdbgSsr comes back as a
     * PdbgSsr with both fields null rather than as null.
     */
    fun toPdbgSsr(): PdbgSsr = PdbgSsr(
        displayCabinBag = displayCabinBag,
        hasPdbg = hasPdbg
    )
}
