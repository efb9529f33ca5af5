/*
 * Builds the header, advantage and disadvantage texts for a seat-choice dialog, choosing which set
 * to show from an integer variant. The variant defaults to 1, and setVariant must be called before
 * refresh for another set to appear. refresh first starts loading the header image. It then either
 * asks the view for its default state (variant 1) or pushes both headers and both item lists built
 * by the create methods. Every text goes out as a ParametricLocalizedTextModel, a string resource
 * id paired with a text style, and the headers add a bold inline part.
 */
package app.di.meltedex

import app.base.dialog.BaseDialogPresenter
import app.content.ImageRepository
import app.reservation.SsrFlowManager
import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class MelteDexAdvantagesPresenter : BaseDialogPresenter<MelteDexAdvantagesView>() {

    /**
     * Read by every create method and by getHeaderImageRes. Variants 1 and 2 share the item lists,
     * while the headers and image only distinguish 1 from all other values.
     */
    private var variant: Int = 1

    fun refresh() {
        observeHeaderImage()

        // Variant 1 never calls the create methods here. For variant 2 the headers come from the
        // main menu set, while the item lists stay on the shared 1/2 set.
        when (variant) {
            1 -> {
                    view.showDefaultState()
            }
            else -> {
                    view.showHeader(createFlexAdvantagesHeader())
                    view.showDisadvantageHeader(createNoSeatDisadvantageHeader())
                    view.showAdvantages(createFlexAdvantagesItems())
                    view.showDisadvantages(createNoSeatDisadvantageItems())
            }
        }
    }

    fun setVariant(value: Int) {
        variant = value
    }
    fun createFlexAdvantagesHeader() =
        when (variant) {
            1 -> {
                ParametricLocalizedTextModel(
                    R.string.melteDex_flexSeatAdvantagesArea_title,
                    parametricPairList = listOf(
                        ParametricTextStylePair(
                            textId = R.string.melteDex_flexSeatAdvantagesArea_melteDex_text,
                            textStyle = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
                        )
                    ),
                    mainTextStyle = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase
                )
            }
            else -> {
                ParametricLocalizedTextModel(
                    R.string.melteDex_flexSeatAdvantagesArea_mainMenu_title,
                    parametricPairList = listOf(
                        ParametricTextStylePair(
                            textId = R.string.melteDex_flexSeatAdvantagesArea_mainMenu_melteDex_text,
                            textStyle = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
                        )
                    ),
                    mainTextStyle = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase
                )
            }
        }

    /**
     * Picks three string ids by variant and wraps each in a footnote-styled model, so the result
     * always has three entries.
     */
    fun createFlexAdvantagesItems() =
        when (variant) {
            1, 2 -> {
                listOf(
                    R.string.melteDex_flexSeatAdvantagesArea_1_text,
                    R.string.melteDex_flexSeatAdvantagesArea_2_text,
                    R.string.melteDex_flexSeatAdvantagesArea_3_text
                )
            }
            else
            -> {
                listOf(
                    R.string.melteDex_flexSeatAdvantagesArea_mainMenu_1_text,
                    R.string.melteDex_flexSeatAdvantagesArea_mainMenu_2_text,
                    R.string.melteDex_flexSeatAdvantagesArea_mainMenu3_text
                )
            }
        }.map {
            ParametricLocalizedTextModel(
                it,
                mainTextStyle = R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase
            )
        }

    /**
     * Chooses the main menu disadvantage texts by whether check-in is done for the reservation's
     * passengers on every flight. For each flight it keeps only the detail entries of listed
     * passengers and asks whether all are checkin-completed. A null detail list gives null, which
     * counts as not completed. Example: two flights giving true and null make the result false, so
     * the three numbered texts are used. A flight with no matching entries gives true, and an
     * empty flight list also gives true.
     */
    fun getNoSeatDisadvantageTexts() = run {
        val passengerIds = SsrFlowManager.getReservationInfo().passengers.map { it.passengerId }

        val flightResults = SsrFlowManager.getReservationInfo().flights.map { flight ->
            val isCompletedForAll = flight.passengerSsrDetailList?.filter { passengerSsrDetailModel ->
                passengerIds.contains(passengerSsrDetailModel.passengerId)
            }?.all { detail -> detail.checkinCompleted }

            isCompletedForAll
        }

        val isCompletedForAllFlights = flightResults.all { it == true }

        when {
            isCompletedForAllFlights -> {
                // When every flight is completed, only the middle text is kept and placeholder
                // labels fill the first and third slots, so the list still has three entries.
                listOf(
                    R.string.general_placeHolder_label,
                    R.string.melteDex_noSeatSelectionDisadvantagesArea_mainMenu_2_text,
                    R.string.general_placeHolder_label
                )
            }
            else -> {
                listOf(
                    R.string.melteDex_noSeatSelectionDisadvantagesArea_mainMenu_1_text,
                    R.string.melteDex_noSeatSelectionDisadvantagesArea_mainMenu_2_text,
                    R.string.melteDex_noSeatSelectionDisadvantagesArea_mainMenu_3_text,
                )
            }
        }
    }

    fun createNoSeatDisadvantageHeader() =
        when (variant) {
            1 -> {
                ParametricLocalizedTextModel(
                    R.string.melteDex_noSeatSelectionDisadvantagesArea_title,
                    parametricPairList = listOf(
                        ParametricTextStylePair(
                            textId = R.string.melteDex_noSeatSelectionDisadvantagesArea_noSeat_text,
                            textStyle = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
                        )
                    ),
                    mainTextStyle = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase
                )
            }
            else -> {
                ParametricLocalizedTextModel(
                    R.string.melteDex_noSeatSelectionDisadvantagesArea_mainMenu_title,
                    parametricPairList = listOf(
                        ParametricTextStylePair(
                            textId = R.string.melteDex_noSeatSelectionDisadvantagesArea_mainMenu_noSeat_text,
                            textStyle = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
                        )
                    ),
                    mainTextStyle = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase
                )
            }
        }

    fun createNoSeatDisadvantageItems() =
        when (variant) {
            1, 2 -> {
                listOf(
                    R.string.melteDex_noSeatSelectionDisadvantagesArea_1_text,
                    R.string.melteDex_noSeatSelectionDisadvantagesArea_2_text,
                    R.string.melteDex_noSeatSelectionDisadvantagesArea_3_text
                )
            }
            else
            -> {
                // Only variants other than 1 and 2 reach the reservation-based texts.
                getNoSeatDisadvantageTexts()
            }
        }.map {
            ParametricLocalizedTextModel(
                it,
                mainTextStyle = R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase
            )
        }


    ////////// Header Image ///////////////

    fun getHeaderImageRes() =
        when (variant) {
            // Returns a string resource id, which observeHeaderImage passes to
            // ImageRepository.loadImageById as the image id.
            1 -> R.string.melteDex_noSeatRequired_booking_image
            else -> R.string.melteDex_mainMenu_image
        }

    fun observeHeaderImage() {
        // Each call adds a new subscription through addDisposable. When the repository emits a
        // URL, it is handed to the view's openUrl2.
        addDisposable(
            ImageRepository.loadImageById(getHeaderImageRes())
                .subscribe { url ->
                    view.openUrl2(url)
                }
        )
    }
}
