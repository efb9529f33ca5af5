package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Member address data
 *
 *  @property id Member address identifier
 *  @property addressLine1 First line of address
 *  @property addressLine2 Second line of address
 *  @property addressLine3 Third line of address
 *  @property company Company
 *  @property countryCode Country code
 *  @property city City
 *  @property language Language code
 *  @property postOfficeBox Post office box
 *  @property state State
 *  @property preferred Whether this is the preferred address
 *  @property status Address status flag
 *  @property type Address type
 *  @property zipCode Zip code
 */
data class MemberAddress(
    /**
     *  @property id Member address identifier
     */
    @SerializedName("b") val id: Long? = null,
    /**
     * @property addressLine1 First line of address
     */
    @SerializedName("c") val addressLine1: String? = null,
    /**
     * @property addressLine2 Second line of address
     */
    @SerializedName("d") val addressLine2: String? = null,
    /**
     * @property addressLine3 Third line of address
     */
    @SerializedName("e") val addressLine3: String? = null,
    /**
     * @property company Company
     */
    @SerializedName("f") val company: String? = null,
    /**
     * @property countryCode Country code
     */
    @SerializedName("g") var countryCode: String? = null,
    /**
     * @property city City
     */
    @SerializedName("h") var city: String? = null,
    /**
     * Language code
     */
    @SerializedName("i") val language: String? = null,
    /**
     * @property postOfficeBox Post office box
     */
    @SerializedName("j") val postOfficeBox: String? = null,
    /**
     * @property state State
     */
    @SerializedName("k") val state: String? = null,
    /**
     *  @property preferred Whether this is the preferred address
     */
    @SerializedName("l") val preferred: Boolean? = null,
    /**
     *  @property status Address status flag
     */
    @SerializedName("m") val status: Boolean? = null,
    /**
     *  @property type Address type
     */
    @SerializedName("n") val type: String? = null,
    /**
     * @property zipCode Zip code
     */
    @SerializedName("o") val zipCode: String? = null
) : Parcelable {

    /**
     * Creates this model from [api.dto.MemberAddress]
     */
    constructor(memberAddress: api.dto.MemberAddress): this(
        id = memberAddress.id,
        addressLine1 = memberAddress.addressLine1,
        addressLine2 = memberAddress.addressLine2,
        addressLine3 = memberAddress.addressLine3,
        company = memberAddress.company,
        countryCode = memberAddress.countryCode,
        city = memberAddress.city,
        language = memberAddress.language,
        postOfficeBox = memberAddress.postOfficeBox,
        state = memberAddress.state,
        preferred = memberAddress.preferred,
        status = memberAddress.status,
        type = memberAddress.type,
        zipCode = memberAddress.zipCode
    )

    /**
     * Returns 0 because this object reports no file descriptors in its contents.
     */
    override fun describeContents() = 0

    /**
     * Convert to [api.dto.MemberAddress]
     */
    fun toMemberAddress(): api.dto.MemberAddress = api.dto.MemberAddress(
        id = id,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        addressLine3 = addressLine3,
        company = company,
        countryCode = countryCode,
        city = city,
        language = language,
        postOfficeBox = postOfficeBox,
        state = state,
        preferred = preferred,
        status = status,
        type = type,
        zipCode = zipCode
    )

    override fun toString(): String {
        return "PGSMemberAddress(id=$id, addressLine1=$addressLine1, addressLine2=$addressLine2, " +
                "addressLine3=$addressLine3, company=$company, countryCode=$countryCode, city=$city, " +
                "language=$language, postOfficeBox=$postOfficeBox, state=$state, preferred=$preferred, " +
                "status=$status, type=$type, zipCode=$zipCode)"
    }

    /**
     * Writes this object into [dest]; each nullable non-string field is preceded by a presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the parcel layout: id, nine strings, preferred, status, type,
        // zipCode. Any added or reordered field must change createFromParcel at the same position.
        when (id) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // id needs a presence flag because writeLong cannot carry null. A null id writes
                // [0], and id 42 writes [1, 42].
                dest.writeLong(id)
            }
        }

        // The strings need no flag because writeString already encodes null, and readString
        // returns it.
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(addressLine3)
        dest.writeString(company)
        dest.writeString(countryCode)
        dest.writeString(city)
        dest.writeString(language)
        dest.writeString(postOfficeBox)
        dest.writeString(state)

        // A nullable Boolean takes up to two ints: null writes [0], false writes [1, 0] and true
        // writes [1, 1].
        when (preferred) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (preferred == true) 1 else 0)
            }
        }

        // The status flag follows the same two-int layout as preferred.
        when (status) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (status == true) 1 else 0)
            }
        }

        dest.writeString(type)
        dest.writeString(zipCode)

    }

    /**
     * Exposed as a static field so Android can find the creator.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberAddress> = ParcelCreator()
    }

    /**
     * Creates instances of [MemberAddress] from a [Parcel]; provided as the public CREATOR field.
     */
    class ParcelCreator : Parcelable.Creator<MemberAddress> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link android.os.Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): MemberAddress = MemberAddress(
                id = when (parcel.readInt()) {
                    // Reads the id flag before the long, mirroring writeToParcel.
                    0 -> null
                    else -> parcel.readLong()
                },
                addressLine1 = parcel.readString(),
                addressLine2 = parcel.readString(),
                addressLine3 = parcel.readString(),
                company = parcel.readString(),
                countryCode = parcel.readString(),
                city = parcel.readString(),
                language = parcel.readString(),
                postOfficeBox = parcel.readString(),
                state = parcel.readString(),
                preferred = when (parcel.readInt()) {
                    // Any nonzero value reads back as true, so only 0 gives false.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                status = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                type = parcel.readString(),
                zipCode = parcel.readString()
            )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<MemberAddress>(size)
    }
}
