/*
 * Shows one of three fixed seat warnings, chosen by the inherited currentWarningType, and maps its
 * buttons to activity results. WITHOUT_SEAT and WITHOUT_SEAT_CHECK_IN have their own lists, and
 * any other type gets the lack-of-seat list. Each list is a title, a subtitle built from two
 * string resources and three info rows, and each call builds it anew. The result code depends on
 * both the button and the type. Only the secondary button and skipping set
 * SeatSuggestionState.resultShown.
 */
package app.galrovex

import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

class SeatSuggestionWarningScreen : SeatSuggestion() {

    /**
     * Evaluated on every read, so a change of currentWarningType shows up the next time the items
     * are taken.
     */
    override val items: List<WarningListItem>
        get() =
        when (currentWarningType) {
            WarningType.WITHOUT_SEAT -> getWithoutSeatNoSelectionItems()
            WarningType.WITHOUT_SEAT_CHECK_IN -> getWithoutSeatCheckInWarnings()
            else -> getLackOfSeatWarnings()
        }

    fun getWithoutSeatNoSelectionItems(): List<WarningListItem> =
        listOf(
            TitleItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithoutSeat_title
                )
            ),
            SubTitleItemUIModel(
                R.string.melteDex_seatSuggestionForPnrWithoutSeat_subtitle,
                R.string.melteDex_seatSuggestionForPnrWithoutSeat_noSelection_text
            ),
            InfoItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithoutSeat_disadvantagesArea_1_text
                )
            ),
            InfoItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithoutSeat_disadvantagesArea_2_text
                )
            ),
            InfoItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithoutSeat_disadvantagesArea_3_text
                )
            )
        )

    /**
     * Same shape as the WITHOUT_SEAT list, filled with the check-in texts; used only for
     * WITHOUT_SEAT_CHECK_IN.
     */
    fun getWithoutSeatCheckInWarnings(): List<WarningListItem> =
        listOf(
            TitleItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithoutSeat_checkin_title
                )
            ),
            SubTitleItemUIModel(
                R.string.melteDex_seatSuggestionForPnrWithoutSeat_checkin_text,
                R.string.melteDex_seatSuggestionForPnrWithoutSeat_checkin_automaticAssingment_text
            ),
            InfoItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithoutSeat_checkin_disadvantagesArea1_text
                )
            ),
            InfoItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithoutSeat_checkin_disadvantagesArea2_text
                )
            ),
            InfoItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithoutSeat_checkin_disadvantagesArea3_text
                )
            )
        )

    /**
     * Fallback list for every type other than the two without-seat ones.
     */
    fun getLackOfSeatWarnings(): List<WarningListItem> =
        listOf(
            TitleItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithLackOfSeat_title
                )
            ),
            SubTitleItemUIModel(
                R.string.melteDex_seatSuggestionForPnrWithLackOfSeat_subtitle,
                R.string.melteDex_seatSuggestionForPnrWithLackOfSeat_automatically_text
            ),
            InfoItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithLackOfSeat_disadvantagesArea_1_text
                )
            ),
            InfoItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithLackOfSeat_disadvantagesArea_2_text
                )
            ),
            InfoItemUIModel(
                LocalizedStrings.getString(
                    R.string.melteDex_seatSuggestionForPnrWithLackOfSeat_disadvantagesArea_3_text
                )
            )
        )

    /**
     * Finishes with 3 for both without-seat types and with 4 for any other type, so lack of seat
     * finishes with 4. Unlike the secondary action, resultShown is left unchanged.
     */
    override fun onPrimaryAction() {
        view.finishActivity(
            when (currentWarningType) {
                WarningType.WITHOUT_SEAT,
                WarningType.WITHOUT_SEAT_CHECK_IN -> 3
                else -> 4
            }
        )
        // The primary button goes back to seat selection: tracked as the dialog's cancel.
        onCancelClick()
    }

    /**
     * Only WITHOUT_SEAT_CHECK_IN finishes with 5; the others, including lack of seat, finish with
     * 2. resultShown is set before the continue is tracked.
     */
    override fun onSecondaryAction() {
        view.finishActivity(
            when (currentWarningType) {
                // For example, WITHOUT_SEAT finishes with 2 here, while the primary button gives
                // it 3.
                WarningType.WITHOUT_SEAT_CHECK_IN -> 5
                else -> 2
            }
        )
        SeatSuggestionState.resultShown = true
        // The secondary button goes on without seats: tracked as the dialog's continue.
        onContinueClick()
    }

    /**
     * Skipping marks the result as shown, like the secondary action. This happens after the base
     * handling and before the exit is tracked.
     */
    override fun onSeatSelectionSkipped() {
        super.onSeatSelectionSkipped()
        SeatSuggestionState.resultShown = true
        onExitClick()
    }
}
