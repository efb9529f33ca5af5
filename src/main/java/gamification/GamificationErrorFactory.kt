package gamification

import android.content.Context
import app.bridetec.BrideTecUiModel
import app.bridetec.PgsErrorBottomSheet
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

class GamificationErrorFactory(private val context: Context) {

    /**
     * Each call builds a new sheet. Title, text and button label are read through LocalizedStrings
     * at call time.
     */
    fun createErrorDialog(): PgsErrorBottomSheet {
        return PgsErrorBottomSheet(
            context,
            BrideTecUiModel(
                LocalizedStrings.getString(R.string.pegasusPlus_gamification_errorMessageTitle_title),
                LocalizedStrings.getString(R.string.pegasusPlus_gamification_errorMessageText_informationText),
                LocalizedStrings.getString(R.string.pegasusPlus_gamification_errorMessageOkay_button)
            )
        )
    }
}
