/*
 * Parcelable model for one partner row, built from the API's PartnerInfo DTO by wrapping each text
 * field in TranslatableString. writeToParcel and PartnerInfoCreator must keep the same field
 * order: code, name, conversion time, URL, then the optional sublist. Equality and hashing cover
 * all five fields. PartnerInfoAdapter uses partnerCode alone to tell whether two entries are the
 * same row.
 */
package app.fendeto

import android.os.Parcel
import android.os.Parcelable
import app.model3.TranslatableString
import api.dto.PartnerInfo as PartnerInfoDto

class PartnerInfo(
    val partnerCode: String,
    val partnerName: TranslatableString,
    val fendeToConversionTime: TranslatableString,
    val partnerUrl: TranslatableString,
    val partnerSublist: TranslatableString?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerInfo> = PartnerInfoCreator()
    }

    class PartnerInfoCreator : Parcelable.Creator<PartnerInfo> {
        override fun createFromParcel(parcel: Parcel): PartnerInfo {
            // The three required parcelables are forced non-null, so a parcel carrying null in one
            // of them throws. Only partnerSublist may come back null, matching the null entry
            // writeParcelable writes. PartnerInfo's class loader is passed so the
            // TranslatableString class can be loaded.
            return PartnerInfo(
                partnerCode = parcel.readString()!!,
                partnerName = parcel.readParcelable(PartnerInfo::class.java.classLoader)!!,
                fendeToConversionTime = parcel.readParcelable(PartnerInfo::class.java.classLoader)!!,
                partnerUrl = parcel.readParcelable(PartnerInfo::class.java.classLoader)!!,
                partnerSublist = parcel.readParcelable<TranslatableString>(PartnerInfo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PartnerInfo?> = arrayOfNulls(size)
    }

    /**
     * A missing DTO sublist stays null rather than becoming an empty TranslatableString.
     */
    constructor(partnerInfo: PartnerInfoDto) : this(
        partnerCode = partnerInfo.partnerCode,
        partnerName = TranslatableString(partnerInfo.partnerName),
        fendeToConversionTime = TranslatableString(partnerInfo.fendeToConversionTime),
        partnerUrl = TranslatableString(partnerInfo.partnerUrl),
        partnerSublist = partnerInfo.partnerSublist?.let { TranslatableString(it) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerInfo) return false
        if (partnerCode != other.partnerCode) return false
        if (partnerName != other.partnerName) return false
        if (fendeToConversionTime != other.fendeToConversionTime) return false
        if (partnerUrl != other.partnerUrl) return false
        if (partnerSublist != other.partnerSublist) return false
        return true
    }

    override fun hashCode(): Int {
        var result = partnerCode.hashCode()
        result = 31 * result + partnerName.hashCode()
        result = 31 * result + fendeToConversionTime.hashCode()
        result = 31 * result + partnerUrl.hashCode()
        // A null sublist hashes as 0, consistent with equals treating two null sublists as equal.
        result = 31 * result + (partnerSublist?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSPartnerInfo(partnerCode=$partnerCode, partnerName=$partnerName, fendeToConversionTime=$fendeToConversionTime, partnerUrl=$partnerUrl, partnerSublist=$partnerSublist)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(partnerCode)
        writeParcelable(partnerName, flags)
        writeParcelable(fendeToConversionTime, flags)
        writeParcelable(partnerUrl, flags)
        writeParcelable(partnerSublist, flags)
    }
}
