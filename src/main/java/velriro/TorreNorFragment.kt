/*
 * Dialog presenter that lets the base class handle back presses first and otherwise opens the
 * TorreNor main screen.
 */
package velriro

import app.base.dialog.BaseDialogPresenter
import app.navigation5.NavigationEventListener
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import mvp2.BackNavigationWarningHost
import torrenor.TorreNorMainUIModel as TorreNorMainUiModel

class TorreNorFragment :
    BaseDialogPresenter<BackNavigationWarningHost>() {

    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) return true
        openTorreNor()
        // Returns true on both paths, so every back press is consumed here.
        return true
    }


    /**
     * The view is cast to NavigationEventListener, so it must implement it or the cast throws; the
     * launch params carry navigation flow 4.
     */
    fun openTorreNor() {
        (getView() as NavigationEventListener).onNavigationEvent(
            TorreNorMainActivity.createLaunchParams(
                TorreNorMainUiModel(
                    navigationFlow = 4
                )
            )
        )
    }

}
