/*
 * Combines the MVP view, external-URL and navigation-event contracts with screen hooks for back
 * navigation, dialogs, progress and refresh. It also gives a default back-navigation warning built
 * on generalDialogBuilder.
 */
package mvp2

import app.flow2.PhoneNumberCallback
import app.localization.LocalizedStrings
import app.navigation5.ExternalUrlHandler
import app.navigation5.NavigationEventListener
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.renbefen.pegasus.R
import mvp.MvpView

interface BackNavigationWarningHost : MvpView, ExternalUrlHandler, NavigationEventListener {
    val navigator2: PhoneNumberCallback?

    fun navigateBack()

    val generalDialogBuilder: DialogManager

    fun hideProgress()

    val screenTag: String?

    fun refreshContent()

    /**
     * Uses the general up/back message unless another resource id is passed. Every warning carries
     * the same fixed dialog tag.
     */
    fun showBackNavigationWarning(messageResId: Int = R.string.general_upBack_message) {
        generalDialogBuilder.showGeneralInteractiveDialog {
            setMessage(LocalizedStrings.getString(messageResId))
            setTitle(LocalizedStrings.getString(R.string.general_warning_title))
            setDialogTag("TAG_BACK_NAVIGATION_WARNING")
        }
    }
}
