/*
 * Drives the modal shown when some or all chosen seats can't be refunded, with its buttons chosen
 * by the session's nextStep value. In the fully unavailable case the subtitle uses the unavailable
 * text and an okay button clears the list. In any other case the subtitle uses the partial text
 * and a cancel button navigates back. Only the partial case adds a continue button, which reopens
 * the refund activity as the summary modal for the same passengers and finishes this one.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import app.cards.CustomMargin
import com.lorberix.mea.pegasus.api.model.SeatRefundNextStepEnum
import com.renbefen.pegasus.R
import app.meltedex.BaseUiModel
import app.meltedex.MelteDexButtonUiModel
import app.meltedex.MelteDexNonRefundableSeatsAreaUiModel
import app.meltedex.MelteDexRefundModalType
import app.meltedex.MelteDexRefundSubtitleUIModel
import app.meltedex.MelteDexRefundTitleUiModel
import app.meltedex.MelteDexRefundUiModel
import app.meltedex.SessionStore
import app.localization.LocalizedStrings

class MelteDexRefundUnavailableFragment : SeatRefundBasePresenter() {

    /**
     * Also used as the cancel button's click handler, so cancel and close both just navigate back.
     */
    override fun onCloseClick() {
        view.navigateBack()
    }

    override fun onLoad() {
        view.setSeatSwitchVisible(false)
        view.showItems(buildListItems())
    }

    /**
     * Clears the shown rows rather than navigating; it is reached only through the okay button of
     * the fully unavailable case.
     */
    private fun onRefundCancelled() {
        view.clearItems()
    }

    fun buildListItems(): List<BaseUiModel> {
        return ArrayList<BaseUiModel>().apply {
            add(
                MelteDexRefundTitleUiModel(
                    icon = R.drawable.ic_icon_warning,
                    title = R.string.melteDex_refundUnavailableSeatModal_title
                )
            )
            add(
                MelteDexRefundSubtitleUIModel(
                    subtitle = getTitleResId(),
                    margin = CustomMargin(
                        R.dimen.space_medium,
                        R.dimen.space_x_large,
                        R.dimen.space_medium,
                        R.dimen.zero
                    )
                )
            )

            // The non-refundable seats section is added whenever the list is present, even if it
            // is empty, and is skipped only when the list or the response is null.
            SessionStore.seatResponse?.refundUnavailableList?.let {
                add(MelteDexNonRefundableSeatsAreaUiModel(it))
            }

            addPrimaryAction(this)
            addContinueAction(this)
        }
    }

    fun addPrimaryAction(buildList: ArrayList<BaseUiModel>) {
        // A nextStep matching neither enum value still lands in the else branch, giving a cancel
        // button and no continue button.
        if (SessionStore.seatResponse?.nextStep == SeatRefundNextStepEnum.UNAVAILABLE.value) {
            buildList.add(
                MelteDexButtonUiModel(
                    backgroundId = R.drawable.selector_default_action_rounded,
                    textId = R.string.melteDex_refundUnavailableSeatModal_okay_button,
                    clickListener = ::onRefundCancelled
                )
            )
        } else {
            // This grey outlined style sets cancel apart from the filled continue button that may
            // follow it in the partial case.
            buildList.add(
                MelteDexButtonUiModel(
                    backgroundId = R.drawable.rounded_rect_stroke_1dp_grey400,
                    textId = R.string.melteDex_refundUnavailableSeatModal_cancel_button,
                    clickListener = ::onCloseClick
                )
            )
        }
    }

    fun addContinueAction(buildList: ArrayList<BaseUiModel>) {
        // Added after the primary action, so in the partial case cancel sits above continue.
        if (SessionStore.seatResponse?.nextStep == SeatRefundNextStepEnum.PARTIAL_AVAILABLE.value) {
            buildList.add(
                MelteDexButtonUiModel(
                    backgroundId = R.drawable.selector_default_action_rounded,
                    textId = R.string.melteDex_refundUnavailableSeatModal_continue_button,
                    clickListener = ::onContinueClicked
                )
            )
        }
    }

    fun onContinueClicked() {
        // Passes the same passengerIds on, so the summary screen filters out the unavailable
        // passengers again itself; finishing the current activity keeps this modal out of the back
        // stack.
        view.onNavigationEvent(
            MelteDexRefundActivity.buildIntent(
                MelteDexRefundUiModel(
                    view.getFlightSegmentIdText(),
                    modalType = MelteDexRefundModalType.SUMMARY,
                    passengerIds = passengerIds
                )
            ).apply { finishCurrentActivity = true }
        )
    }

    fun getTitleResId(): Int {
        // Must agree with addPrimaryAction: both test for UNAVAILABLE, so every other nextStep
        // gets the partial text.
        return if (SessionStore.seatResponse?.nextStep == SeatRefundNextStepEnum.UNAVAILABLE.value) {
            R.string.melteDex_refundUnavailableSeatModal_unavailable_text
        } else {
            R.string.melteDex_refundUnavailableSeatModal_partialAvailable_text
        }
    }

    override fun getScreenTitle(): String {
        return LocalizedStrings.getString(R.string.melteDex_refundUnavailableSeatModal_native_screen_title)
    }
}
