package app.giftcard.success

import app.base.dialog.BaseDialogPresenter
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import mvp2.BackNavigationWarningHost

/**
 * Presenter of the gift card purchase success screen: the purchase is complete, so the screen only
 * leads back to the main menu.
 */
class PurchaseSuccessPresenter : BaseDialogPresenter<BackNavigationWarningHost>() {

    /**
     * Busy while the loading screen is shown.
     */
    fun isBusy(): Boolean = loadingScreenDisplayer.isShown()

    fun onGoToMainMenuClicked() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }
}
