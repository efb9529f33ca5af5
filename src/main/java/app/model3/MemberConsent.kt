/*
 * Carries three nullable consent flags, built from the API member-consent DTO by the secondary
 * constructor and passed between Android components as a Parcelable. Each flag is written as a
 * presence int and then, only when present, a value int. createFromParcel reads them back in the
 * same order, so each flag comes back as null, true or false exactly as written.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.MemberConsent as MemberConsentDto
import com.google.gson.annotations.SerializedName

data class MemberConsent(
    @SerializedName("b")
    val termsAndConditions: Boolean?,
    @SerializedName("c")
    var loyaltyCampaignsEmail: Boolean?,
    @SerializedName("d")
    var loyaltyCampaignsSms: Boolean?
) : Parcelable {
    constructor(memberConsent: MemberConsentDto) : this(
        memberConsent.termsAndConditions,
        memberConsent.loyaltyCampaignsEmail,
        memberConsent.loyaltyCampaignsSms
    )

    override fun toString(): String =
        "PGSMemberConsent(termsAndConditions=$termsAndConditions, loyaltyCampaignsEmail=$loyaltyCampaignsEmail" +
            ", loyaltyCampaignsSms=$loyaltyCampaignsSms)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberConsent?> = object : Parcelable.Creator<MemberConsent?> {
            override fun createFromParcel(parcel: Parcel): MemberConsent? = MemberConsent(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            )

            override fun newArray(size: Int): Array<MemberConsent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encoding example: null writes 0, true writes 1 then 1, and false writes 1 then 0. The
        // three blocks must stay in the order createFromParcel reads them.
        termsAndConditions.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (data) 1 else 0)
            }
        }
        loyaltyCampaignsEmail.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (data) 1 else 0)
            }
        }
        loyaltyCampaignsSms.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (data) 1 else 0)
            }
        }
    }
}
