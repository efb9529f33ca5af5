/*
 * Shows and handles the back-navigation warning for the check-in flow and forwards completion
 * state to its view; child CheckinBasePresenter instances reach it as their parent to report
 * state.
 */
package app.checkin.warning

import android.content.DialogInterface
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R

class CheckinWarningPresenter : BaseDialogPresenter<CheckinStateView>(),
    DialogListener {

    companion object {
        /**
         * Sets the tag that both this presenter and CheckinBasePresenter match in
         * onDialogButtonClick, plus a localized title and message.
         */
        fun configureBackDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
            builder.setDialogTag("TAG_CHECKIN_WARNING_BACK")
            builder.setTitle(
                LocalizedStrings.getString(
                    R.string.general_warning_title
                )
            )
            return builder.setMessage(LocalizedStrings.getString(R.string.general_terminatingCurrentFlow_label))
        }
    }


    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }

        when {
            // The negative button on the back warning leaves the flow for the home page.
            dialogTag == "TAG_CHECKIN_WARNING_BACK" && buttonTag == DialogInterface.BUTTON_NEGATIVE -> getView().onNavigationEvent(
                HomePageActivity.createIntent()
            ) // Terminate
            else -> return false
        }
        return true
    }

    fun showBackDialog(): Boolean {
        getView().generalDialogBuilder.showGeneralInteractiveDialog { CheckinWarningPresenter.configureBackDialog(this) }
        // Always reports the back press as handled.
        return true
    }

    /**
     * Called by CheckinBasePresenter.onDialogError with the mapped failure state.
     */
    fun updateCheckinState(state: CheckinCompletionState) {
        getView().updateCheckinState(state)
    }
}
