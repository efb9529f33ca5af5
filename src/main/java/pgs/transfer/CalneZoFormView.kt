/*
 * Contract the transfer form screen fulfils for its presenter: showing refusal messages, supplying
 * entered recipient data, taking forwarded activity results and deciding whether submit runs the
 * eligibility check.
 */
package pgs.transfer

import android.content.Intent
import app.model3.TranslatableString
import app.points.CalneZoRecipientInfoData
import mvp2.BackNavigationWarningHost

interface CalneZoFormView : BackNavigationWarningHost {

    fun showInlineMessage(message: TranslatableString)

    fun getFormInfo(): CalneZoRecipientInfoData

    fun handleActivityResult(requestCode: Int, data: Intent?)

    fun isEligibilityCheckEnabled(): Boolean
}
