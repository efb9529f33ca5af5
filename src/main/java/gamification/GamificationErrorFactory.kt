/*
 * Builds the gamification error bottom sheet, with its title, message and button text looked up
 * through LocalizedStrings.
 */
package gamification

import android.content.Context
import app.bridetec.PGSErrorBottomSheet
import app.bridetec.PGSErrorBottomSheetUIModel
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

class GamificationErrorFactory(private val context: Context) {

    /**
     * Each call creates a new sheet, and the caller has to show it.
     */
    internal fun createErrorDialog(): PGSErrorBottomSheet {
        return PGSErrorBottomSheet(
            context,
            PGSErrorBottomSheetUIModel(
                LocalizedStrings.getString(R.string.pegasusPlus_gamification_errorMessageTitle_title),
                LocalizedStrings.getString(R.string.pegasusPlus_gamification_errorMessageText_informationText),
                LocalizedStrings.getString(R.string.pegasusPlus_gamification_errorMessageOkay_button)
            )
        )
    }
}
