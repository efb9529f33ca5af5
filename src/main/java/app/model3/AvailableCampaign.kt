/*
 * Holds one campaign offer as an app-side model. It can be built from the API DTO, turned back
 * into one with toAvailableCampaignDto, and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must agree on field order: the code string, then the
 * TranslatableString's own parcel data, then four nullable flags. Each flag is stored as a
 * presence int, followed by a value int when it is not null. equals and hashCode cover all six
 * fields, so instances with the same content behave alike in sets and maps.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.AvailableCampaign as DtoAvailableCampaign

class AvailableCampaign(val campaignCode: String,
                        val campaignName: TranslatableString,
                        val autoApplyCampaign: Boolean?,
                        val ffCampaign: Boolean?,
                        val masterpassCampaign: Boolean?,
                        val bkmExpressCampaign: Boolean?) : Parcelable {

    /**
     * Copies the DTO fields unchanged except for wrapping campaignName in TranslatableString.
     * campaignCode goes straight into a non-null String parameter, so the DTO property must be
     * non-null as well.
     */
    constructor(availableCampaign: DtoAvailableCampaign) : this(
            availableCampaign.campaignCode,
            TranslatableString(availableCampaign.campaignName),
            availableCampaign.autoApplyCampaign,
            availableCampaign.ffCampaign,
            availableCampaign.masterpassCampaign,
            availableCampaign.bkmExpressCampaign)

    /**
     * No file descriptors are written, so describeContents reports 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the exact order createFromParcel reads them. Reordering or adding a field
     * here without changing the reader shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(campaignCode)
            // Delegates to TranslatableString so its layout is embedded inline at this position.
            // The reader calls TranslatableString.CREATOR at the same point.
            campaignName.writeToParcel(dest, flags)
            // A nullable Boolean takes one or two ints: a lone 0 means null, otherwise a 1 marker
            // is followed by 1 for true or 0 for false. For example null writes 0, false writes
            // 1,0 and true writes 1,1.
            if (autoApplyCampaign == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (autoApplyCampaign) 1 else 0)
            }
            if (ffCampaign == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (ffCampaign) 1 else 0)
            }
            if (masterpassCampaign == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (masterpassCampaign) 1 else 0)
            }
            if (bkmExpressCampaign == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (bkmExpressCampaign) 1 else 0)
            }
        }
    }

    /**
     * Compares field by field, and for the nullable flags null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableCampaign) return false

        if (campaignCode != other.campaignCode) return false
        if (campaignName != other.campaignName) return false
        if (autoApplyCampaign != other.autoApplyCampaign) return false
        if (ffCampaign != other.ffCampaign) return false
        if (masterpassCampaign != other.masterpassCampaign) return false
        if (bkmExpressCampaign != other.bkmExpressCampaign) return false

        return true
    }

    /**
     * Reverses the secondary constructor, turning the label back into its API form.
     */
    fun toAvailableCampaignDto(): DtoAvailableCampaign {
        return DtoAvailableCampaign(campaignCode = campaignCode,
                campaignName = campaignName.toApiTranslatableString(),
                autoApplyCampaign = autoApplyCampaign,
                ffCampaign = ffCampaign,
                masterpassCampaign = masterpassCampaign,
                bkmExpressCampaign = bkmExpressCampaign)
    }

    /**
     * Combines the same six fields as equals with the multiplier 31, and null flags add 0, so
     * equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = campaignCode.hashCode()
        result = 31 * result + campaignName.hashCode()
        result = 31 * result + (autoApplyCampaign?.hashCode() ?: 0)
        result = 31 * result + (ffCampaign?.hashCode() ?: 0)
        result = 31 * result + (masterpassCampaign?.hashCode() ?: 0)
        result = 31 * result + (bkmExpressCampaign?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSAvailableCampaign(campaignCode=$campaignCode, campaignName=$campaignName, " +
                "autoApplyCampaign=$autoApplyCampaign, ffCampaign=$ffCampaign, " +
                "masterpassCampaign=$masterpassCampaign, bkmExpressCampaign=$bkmExpressCampaign)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableCampaign?> = object : Parcelable.Creator<AvailableCampaign?> {
            // Reads in write order. campaignCode uses !!, and a null there would throw, but
            // writeToParcel cannot write a null because the property is non-null.
            override fun createFromParcel(source: Parcel): AvailableCampaign? {
                return AvailableCampaign(
                        campaignCode = source.readString()!!,
                        campaignName = TranslatableString.CREATOR.createFromParcel(source),
                        autoApplyCampaign = if (source.readInt() == 0) null else source.readInt() != 0,
                        ffCampaign = if (source.readInt() == 0) null else source.readInt() != 0,
                        masterpassCampaign = if (source.readInt() == 0) null else source.readInt() != 0,
                        bkmExpressCampaign = if (source.readInt() == 0) null else source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AvailableCampaign?> {
                return arrayOfNulls(size)
            }
        }
    }
}
