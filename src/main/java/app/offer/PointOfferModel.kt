/*
 * Holds the data for a points offer screen (texts, point amounts, the main, additional and money
 * offers, and flags) and carries it through a Parcel. createFromResponse builds it from a
 * GetOfferResponse plus the session's member card and the current reservation. createOfferType
 * picks the screen texts by booking channel and by whether points are missing. writeToParcel and
 * CREATOR must keep the same field order, since Parcel reads are positional.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable
import api.dto.GetOfferResponse
import app.flow2.PointsFormatter
import app.localization.LocalizedStrings
import app.model3.Offer
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import com.renbefen.pegasus.R

/**
 * shouldGoHomeOnBack defaults to true in this constructor but to false in createFromResponse, so
 * the two ways of building differ unless the caller passes it.
 */
data class PointOfferModel(
    val type: PointOfferType,
    val currentAmount: String,
    val totalAmount: String,
    val mainOffer: Offer,
    val additionalOffer: Offer?,
    var isMissingPointsOffer: Boolean,
    val moneyOffer: Offer?,
    var selectedOffer: Offer? = null,
    var anchorOffer: Boolean = false,
    val shouldGoHomeOnBack: Boolean = true
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointOfferModel> {
            // Reads fields in writeToParcel order: type, the two amount strings, main offer,
            // additional offer, missing flag, money offer, selected offer, then two flags where
            // any non-zero int is true. The strings and main offer use !!, so a parcel holding
            // null for them throws.
            override fun createFromParcel(parcel: Parcel): PointOfferModel {
                return PointOfferModel(
                    PointOfferType.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(PointOfferModel::class.java.classLoader)!!,
                    parcel.readParcelable(PointOfferModel::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readParcelable(PointOfferModel::class.java.classLoader),
                    parcel.readParcelable(PointOfferModel::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PointOfferModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Current amount is the member's total points, formatted, or empty when the card or the
         * formatter gives null. Total amount is the reservation price label, or empty. Additional
         * and money offers are wrapped in Offer constructors, so they are non-null when built
         * here. selectedOffer stays null.
         */
        fun createFromResponse(response: GetOfferResponse, shouldGoHomeOnBack: Boolean = false): PointOfferModel {
            val memberCard = SessionManager2.getMemberCardDetail()
            return PointOfferModel(
                createOfferType(response),
                PointsFormatter.formatPoints(memberCard?.totalPoints) ?: "",
                SsrFlowManager.getReservationInfo().priceInfo?.label ?: "",
                Offer(response.mainOffer),
                Offer(response.additionalOffer),
                response.missingPointsOffer,
                Offer(response.moneyOffer),
                anchorOffer = response.anchorOffer,
                shouldGoHomeOnBack = shouldGoHomeOnBack
            )
        }

        /**
         * Texts are chosen on two axes. Flow types 3, 4, 5, 6 and 18 use the SSR string set; any
         * other value uses the standard set. Within each set, missingPointsOffer picks the
         * missing-points strings over the extra-points ones. Example: flowType 4 with
         * missingPointsOffer false gives the SSR extra-points title and buttons.
         */
        fun createOfferType(response: GetOfferResponse): PointOfferType {
            val bookingChannel = SsrFlowManager.getReservationInfo().flowType
            // These channels show the SSR variant of the offer texts
            return if (bookingChannel == 3 ||
                       bookingChannel == 4 ||
                       bookingChannel == 5 ||
                       bookingChannel == 6 ||
                       bookingChannel == 18) {

                // Missing-points texts take the main offer's fare currency as a format argument.
                // The additional button takes the additional offer's currency, or an empty string
                // when that offer or its currency is null. Extra-points texts take no argument.
                if (response.missingPointsOffer) {
                    PointOfferType(
                        title = LocalizedStrings.getString(R.string.bolPuan_offer_ssr_offerScreen_missingPoints_title),
                        info = LocalizedStrings.getString(R.string.bolPuan_offer_ssr_offerScreen_missingPoints_information_message, response.mainOffer.fare.currency ?: ""),
                        mainOffer = LocalizedStrings.getString(R.string.bolPuan_offer_ssr_offerScreen_missingPoints_mainOffer_button, response.mainOffer.fare.currency ?: ""),
                        additionalOffer = LocalizedStrings.getString(R.string.bolPuan_offer_ssr_offerScreen_missingPoints_additionalOffer_button, response.additionalOffer?.fare?.currency ?: "")
                    )
                } else {
                    PointOfferType(
                        title = LocalizedStrings.getString(R.string.bolPuan_offer_ssr_offerScreen_extraPoints_title),
                        info = LocalizedStrings.getString(R.string.bolPuan_offer_ssr_offerScreen_extraPoints_information_message),
                        mainOffer = LocalizedStrings.getString(R.string.bolPuan_offer_ssr_offerScreen_extraPoints_mainOffer_button),
                        additionalOffer = LocalizedStrings.getString(R.string.bolPuan_offer_ssr_offerScreen_extraPoints_additionalOffer_button)
                    )
                }
            } else {
                // Same choice as the SSR branch, using the standard string set.
                if (response.missingPointsOffer) {
                    PointOfferType(
                        title = LocalizedStrings.getString(R.string.bolPuan_offer_offerScreen_missingPoints_title),
                        info = LocalizedStrings.getString(R.string.bolPuan_offer_offerScreen_missingPoints_information_message, response.mainOffer.fare.currency ?: ""),
                        mainOffer = LocalizedStrings.getString(R.string.bolPuan_offer_offerScreen_missingPoints_mainOffer_button, response.mainOffer.fare.currency ?: ""),
                        additionalOffer = LocalizedStrings.getString(R.string.bolPuan_offer_offerScreen_missingPoints_additionalOffer_button, response.additionalOffer?.fare?.currency ?: "")
                    )
                } else {
                    PointOfferType(
                        title = LocalizedStrings.getString(R.string.bolPuan_offer_offerScreen_extraPoints_title),
                        info = LocalizedStrings.getString(R.string.bolPuan_offer_offerScreen_extraPoints_information_message),
                        mainOffer = LocalizedStrings.getString(R.string.bolPuan_offer_offerScreen_extraPoints_mainOffer_button),
                        additionalOffer = LocalizedStrings.getString(R.string.bolPuan_offer_offerScreen_extraPoints_additionalOffer_button)
                    )
                }
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 ints and nullable offers through writeParcelable; the order must
     * match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeString(currentAmount)
        dest.writeString(totalAmount)
        dest.writeParcelable(mainOffer, flags)
        dest.writeParcelable(additionalOffer, flags)
        dest.writeInt(if (isMissingPointsOffer) 1 else 0)
        dest.writeParcelable(moneyOffer, flags)
        dest.writeParcelable(selectedOffer, flags)
        dest.writeInt(if (anchorOffer) 1 else 0)
        dest.writeInt(if (shouldGoHomeOnBack) 1 else 0)
    }
}
