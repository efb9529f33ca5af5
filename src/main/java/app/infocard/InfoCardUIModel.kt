/*
 * Builds parcelable info-card models for reservation and ticketing screens. A card holds an
 * ordered row list, an optional action list and horizontal padding resources. The nested factory
 * turns reservation or ticketing data into these cards. Each factory method starts with bold
 * header rows, appends regular body rows and then decides whether to attach an action.
 */
package app.infocard

import android.os.Parcelable
import androidx.annotation.DimenRes
import api.dto.TicketingPassenger
import app.cards.InfoCardActionUiModel
import app.localization.LocalizedStrings.getString
import app.model3.orEmpty
import app.model3.PassengerCount
import app.passenger.formatPassengerCounts
import app.reservation.ReservationInfo
import app.util4.isTrue
import app.util4.orZero
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize

/**
 * Rows keep list order, and the factory methods use a null actionList to mean no action. Both side
 * paddings default to space_medium unless a caller passes other dimension resources.
 */
@Parcelize
data class InfoCardUIModel(val itemList: List<InfoRowUIModel>,
                           val actionList: List<InfoCardActionUiModel>? = null,
                           @DimenRes val itemListPaddingLeftRes: Int = R.dimen.space_medium,
                           @DimenRes val itemListPaddingRightRes: Int = R.dimen.space_medium
) : Parcelable {

    object InfoCardFactory {

        fun createContactCard(reservationInfo: ReservationInfo): InfoCardUIModel? {
            // With no contact, the method still returns a card, with an empty row list and no
            // actions, so this path also gives a non-null value.
            val contactPerson = reservationInfo.contact ?: return InfoCardUIModel(itemList = mutableListOf())

            val itemRows = arrayListOf<InfoRowUIModel>(
                    InfoRowUIModel(keyText = getString(R.string.general_contactPerson_title),
                            keyTextAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                            paddingBottomRes = R.dimen.space_small),
                    InfoRowUIModel(keyText = contactPerson.fullName.orEmpty(),
                            keyTextAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                            paddingBottomRes = R.dimen.space_small),
            )

            itemRows.add(InfoRowUIModel(keyText = contactPerson.phoneNumber.orEmpty.label,
                    keyTextAppearance = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                    paddingBottomRes = R.dimen.space_xx_small))

            // Email is the last row and gets the smallest bottom padding, space_xxx_small; the
            // rows above use space_small and space_xx_small.
            itemRows.add(InfoRowUIModel(keyText = contactPerson.email.orEmpty(),
                    keyTextAppearance = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                    paddingBottomRes = R.dimen.space_xxx_small))

            // The safe call lets a missing paymentDetails reach isTrue as null instead of
            // throwing. The update button is attached unless allowBuyOptionTicket reports true, so
            // a true flag gives rows only and a null actionList.
            val needsUpdate = !reservationInfo.paymentDetails?.allowBuyOptionTicket.isTrue()
            val itemActions = if (needsUpdate) listOf(InfoCardActionUiModel(title = getString(R.string.general_update_button))) else null

            return InfoCardUIModel(itemRows, itemActions)
        }

        fun createPassengerCard(reservationInfo: ReservationInfo): InfoCardUIModel? {
            // A reservation without paymentDetails yields an empty card, because both the
            // passenger-count row and the action rule read those details.
            val paymentDetails = reservationInfo.paymentDetails ?: return InfoCardUIModel(itemList = mutableListOf())
            val itemRows = arrayListOf(
                    InfoRowUIModel(keyText = getString(R.string.passengerInformation_title),
                            keyTextAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                            paddingBottomRes = R.dimen.space_small),

                    InfoRowUIModel(keyText = PassengerCount(paymentDetails).formatPassengerCounts(),
                            keyTextAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                            paddingBottomRes = R.dimen.space_small),
            )

            // One body row per passenger follows the two header rows, in the order of
            // reservationInfo.passengers; an empty list leaves only the headers.
            reservationInfo.passengers.forEach {
                itemRows.add(InfoRowUIModel(keyText = it.fullName,
                        keyTextAppearance = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                        paddingBottomRes = R.dimen.space_xx_small))
            }

            var itemActions: List<InfoCardActionUiModel>? = null

            // An open group reservation (status "OP") gets no action. Otherwise the button appears
            // only when allowBuyOptionTicket is not true and adultCount, read through orZero,
            // exceeds 1. For example, adultCount 2 with the flag false gives the button, while
            // adultCount 1 leaves the actions null.
            if (paymentDetails.groupReservation && paymentDetails.status == "OP") {
                itemActions = null
            } else {
                if (!paymentDetails.allowBuyOptionTicket.isTrue() && paymentDetails.adultCount.orZero() > 1) {
                    itemActions = listOf(InfoCardActionUiModel(title = getString(R.string.manageMyBooking_velriRo_button)))
                }
            }

            return InfoCardUIModel(itemRows, itemActions)
        }

        /**
         * Unlike the reservation cards, this card always has its header row and never has actions,
         * so an empty list gives a header-only card.
         */
        fun createTicketingPassengerCard(ticketingPassengerList: List<TicketingPassenger>): InfoCardUIModel {
            val itemRows = arrayListOf(
                    InfoRowUIModel(keyText = getString(R.string.searchFlights_passengers_label),
                            keyTextAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                            paddingBottomRes = R.dimen.space_small),
            )

            ticketingPassengerList.forEach { passenger ->
                val fullName = "${passenger.name.orEmpty()} ${passenger.surname.orEmpty()}"
                itemRows.add(InfoRowUIModel(keyText = fullName,
                        keyTextAppearance = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                        paddingBottomRes = R.dimen.space_xxx_small))
            }

            return InfoCardUIModel(itemRows)
        }

    }

}
