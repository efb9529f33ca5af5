/*
 * Shows a trip's payment summary as a Compose page with a close button in the toolbar. The page
 * has a fixed reservation-number section on top and a scrolling column below it holding optional
 * flight tabs, a flight card, passenger cards and contact details. renderPage reads the view
 * model's uiModel and selected flight, works out the flight model for that selection, and hands
 * the pieces to small render helpers. Each helper draws nothing when its input is null. Tab taps
 * are passed to viewModel.selectFlight. createIntent builds the navigation event that opens the
 * content modal activity with the reservation details in its bundle.
 */
package com.lorberix.mea.pegasus.ui.payment.summary

import android.os.Bundle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels

import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R

import dagger.hilt.android.AndroidEntryPoint

import app.localization.localizedString
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.passenger.formatPassengerCounts
import app.paymentsummary.PaymentSummaryDetailFlightModel
import app.paymentsummary.PaymentSummaryDetailViewModel
import app.model3.PassengerCount
import app.model3.PgsReservationDetails
import scaffold.ScaffoldModel
import app.contact.model.ContactInfo
import app.contact.model.SummaryDetailPassengerItem as PassengerItem
import app.contact.ui.ContactDetails
import app.contact.ui.LabeledText
import app.contact.ui.PnrNumberSection
import app.contact.ui.flightCard
import app.contact.ui.passengerCard
import summaryviews.tripTabs
import app.theme.Dimens
import app.toolbar.AppToolbar
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel

@AndroidEntryPoint
class PaymentSummaryDetailFragment : Hilt_PaymentSummaryDetailFragment() {

    /**
     * The view model is scoped to this fragment and created lazily the first time it is accessed.
     */
    override val viewModel: PaymentSummaryDetailViewModel by viewModels()

    /**
     * The toolbar has no back arrow, and its cross icon finishes the hosting activity, so closing
     * dismisses the whole modal instead of popping just this fragment.
     */
    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
            topBar = {
                AppToolbar(
                    model = ToolbarModel(
                        title = localizedString(R.string.payment_summary_tripSummaryModal_title),
                        displayBack = false,
                        toolbarPrimaryActionType = ActionButtonWithIcon(
                            actionIcon = R.drawable.v2_ic_line_x_small_cross,
                            tint = R.color.grey_base,
                            onClick = { requireActivity().finish() }
                        )
                    )
                )
            }
        )
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        // The selected flight is held as a value with an ordinal. It both picks the flight model
        // and serves as the tab index.
        val selectedInfoTab = viewModel.selectedFlight
        val uiModel = viewModel.uiModel
        val pnrNo = uiModel.pnrNo
        val returnFlightModel = uiModel.returnFlightModel
        // The result may be null, and then the trip summary and the passenger cards are skipped.
        val flightModel = selectedInfoTab.value.flightModelFor(uiModel)
        Column(
            Modifier
                .padding(innerPadding)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PnrNumberSection(pnrNo = pnrNo, modifier = Modifier.fillMaxWidth())
            // weight(1f) gives this column the height left under the reservation-number section,
            // so only the content below scrolls while that section stays put.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(Dimens.space16)
                    .padding(bottom = Dimens.space24)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // The ordinal is used directly as the tab index, so the tab order must follow the
                // declaration order of the selection's values.
                renderTabs(
                    selectedInfoTab.value.ordinal,
                    returnFlightModel,
                )
                renderTripSummary(
                    flightModel = flightModel,
                )
                renderPassengerInfo(
                    uiModel.passengerCount,
                    flightModel = flightModel,
                )
                renderContactInfo(
                    uiModel.contactPerson,
                )
            }
        }
    }

    @Composable
    fun renderContactInfo(contactPerson: ContactInfo?) {
        // When there is no contact person, the whole section is omitted, including its heading and
        // spacers.
        contactPerson?.let {
            Column {
                Spacer(modifier = Modifier.height(Dimens.space16))
                LabeledText(
                    textRes = R.string.payment_summary_tripSummaryModal_contactInformationArea_title,
                    iconRes = R.drawable.v2_ic_detailed_medium_passport,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(Dimens.space16))
                ContactDetails(
                    model = contactPerson,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    @Composable
    fun renderTripSummary(flightModel: PaymentSummaryDetailFlightModel?) {
        // The flight card gets the same 16-unit gap above it that the other sections use, so the
        // sections stay evenly spaced.
        flightModel?.let {
            Column {
                Spacer(modifier = Modifier.height(Dimens.space16))
                flightCard(
                    model = it.flightCardModel,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

    @Composable
    fun renderTabs(selectedFlightIndex: Int, returnFlightModel: PaymentSummaryDetailFlightModel?) {
        // Tabs appear only when a return flight exists; a trip without one shows a single flight
        // and no tab row. The returned model itself is not used here, only its presence.
        returnFlightModel?.let {
            tripTabs(
                selectedFlightIndex = selectedFlightIndex,
                onFlightSelected = { viewModel.selectFlight(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.space40)
            )
        }
    }

    @Composable
    fun renderPassengerInfo(passengerCount: PassengerCount?, flightModel: PaymentSummaryDetailFlightModel?) {
        // The heading, with its formatted passenger counts, depends only on passengerCount. The
        // cards also need a flight model, so the heading can appear with no cards under it.
        passengerCount?.let {
            Column {
                Spacer(modifier = Modifier.height(Dimens.space16))
                LabeledText(
                    textRes = R.string.payment_summary_tripSummaryModal_passengerInformationArea_title,
                    iconRes = R.drawable.v2_ic_detailed_medium_id,
                    modifier = Modifier.fillMaxWidth(),
                    secondaryText = it.formatPassengerCounts(),
                )

                flightModel?.run {
                    // Each passenger card is preceded by its own spacer, so n passengers add n
                    // gaps. For example, two passengers give two spacers and two cards.
                    passengerItems.forEach { passengerItem: PassengerItem ->
                        Spacer(modifier = Modifier.height(Dimens.space16))
                        passengerCard(
                            passenger = passengerItem,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = PaymentSummaryDetailFragment()

        fun createIntent(uiModel: PgsReservationDetails): PgsNavigationEvent =
            PgsNavigationEvent(
                activityClass = PgsContentModalActivity::class.java,
                contentModalType = ContentModalType.PAYMENT_SUMMARY_DETAIL,
                bundle = Bundle().apply {
                    // The reservation details go into the bundle under this key, and whatever
                    // reads the bundle must use the same string.
                    putParcelable("KEY_UI_MODEL", uiModel)
                }
            )
    }
}
