/*
 * Converts in-flight entertainment data for one flight segment between the API form
 * `api.dto.FlightIfe` and an Android `Parcelable` model. The secondary constructor maps the API
 * type into this one, and `toModel` maps it back, turning each nested value through its own type's
 * converter. `writeToParcel` and `CREATOR.createFromParcel` must handle the fields in the same
 * order and with the same null markers. A parcel written by one can only be read by the other.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class FlightIfe(
    val segmentId: String?,
    val code: String?,
    val explanation: TranslatableString?,
    val ssrType: SsrType2?,
    val fee: FareAmount?,
    val notAvailableMessage: TranslatableString?,
    val bundleId: String?,
    val bundleName: TranslatableString?,
    val freeIfeMessage: TranslatableString?
) : Parcelable {
    /**
     * Optional nested values are converted only when present; ssrType also depends on code, so
     * both go to SsrType2.fromSsrType.
     */
    constructor(response: api.dto.FlightIfe) : this(
        segmentId = response.segmentId,
        code = response.code,
        explanation = response.explanation?.let(::TranslatableString),
        ssrType = response.ssrType?.let { SsrType2.fromSsrType(it, response.code) },
        fee = response.fee?.let(::FareAmount),
        notAvailableMessage = response.notAvailableMessage?.let(::TranslatableString),
        bundleId = response.bundleId,
        bundleName = response.bundleName?.let(::TranslatableString),
        freeIfeMessage = response.freeIfeMessage?.let(::TranslatableString)
    )

    /**
     * Mirrors the secondary constructor. Strings are copied as they are, and each nested value is
     * turned back into its API form only when it is non-null, so a null field stays null.
     */
    fun toModel() = api.dto.FlightIfe(
        segmentId = segmentId,
        code = code,
        explanation = explanation?.toApiTranslatableString(),
        ssrType = ssrType?.toSsrType(),
        fee = fee?.toApiModel(),
        notAvailableMessage = notAvailableMessage?.toApiTranslatableString(),
        bundleId = bundleId,
        bundleName = bundleName?.toApiTranslatableString(),
        freeIfeMessage = freeIfeMessage?.toApiTranslatableString()
    )

    override fun toString(): String =
        "PGSFlightIfe(segmentId=$segmentId, code=$code, explanation=$explanation, ssrType=$ssrType, fee=$fee" +
            ", notAvailableMessage=$notAvailableMessage, bundleId=$bundleId, bundleName=$bundleName" +
            ", freeIfeMessage=$freeIfeMessage)"

    override fun describeContents(): Int = 0

    /**
     * The write order here is the wire format, and `createFromParcel` reads the fields back in the
     * same order. `writeString` takes a null directly, so strings need no marker. Each nullable
     * `Parcelable` field is preceded by an int: 0 when it is absent, or 1 followed by the object's
     * own data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(segmentId)
        writeString(code)
        // For example, a null `explanation` writes only 0. The reader sees 0 and returns null
        // without consuming any more data, so the next field stays aligned.
        if (explanation == null) writeInt(0)
        else {
            writeInt(1)
            explanation.writeToParcel(dest, flags)
        }
        if (ssrType == null) writeInt(0)
        else {
            writeInt(1)
            ssrType.writeToParcel(dest, flags)
        }
        if (fee == null) writeInt(0)
        else {
            writeInt(1)
            fee.writeToParcel(dest, flags)
        }
        if (notAvailableMessage == null) writeInt(0)
        else {
            writeInt(1)
            notAvailableMessage.writeToParcel(dest, flags)
        }
        // `bundleId` sits between two flagged objects. Moving it here without also moving it in
        // the reader would shift every later read.
        writeString(bundleId)
        if (bundleName == null) writeInt(0)
        else {
            writeInt(1)
            bundleName.writeToParcel(dest, flags)
        }
        if (freeIfeMessage == null) writeInt(0)
        else {
            writeInt(1)
            freeIfeMessage.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightIfe> = object : Parcelable.Creator<FlightIfe> {
            // Kotlin evaluates named arguments in the order they are written, so each `readInt`
            // and `readString` here runs in the same sequence as the writes in `writeToParcel`.
            override fun createFromParcel(parcel: Parcel): FlightIfe = parcel.run {
                FlightIfe(
                    segmentId = readString(),
                    code = readString(),
                    explanation = if (readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
                    ssrType = if (readInt() == 0) null else SsrType2.CREATOR.createFromParcel(parcel),
                    fee = if (readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel),
                    notAvailableMessage = if (readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
                    bundleId = readString(),
                    bundleName = if (readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
                    freeIfeMessage = if (readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel)
                )
            }

            // Returns an array of the requested size that is filled with nulls, which is what the
            // `Parcelable.Creator` contract expects.
            override fun newArray(i: Int): Array<FlightIfe?> = arrayOfNulls(i)
        }
    }
}
