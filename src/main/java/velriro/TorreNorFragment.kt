package velriro

import app.base.dialog.BaseDialogPresenter
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import separationview.VelriRoInitView
import torrenor.TorreNorMainUIModel as TorreNorMainUiModel

class TorreNorFragment :
    BaseDialogPresenter<VelriRoInitView>() {

    /**
     * Whatever super does not consume always opens the travel assistant, and returns true, so the
     * back press never goes further.
     */
    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) return true
        openTorreNor()
        return true
    }


    fun openTorreNor() {
        navigationEventListener.onNavigationEvent(
            TorreNorMainActivity.newIntent(
                TorreNorMainUiModel(
                    selectedTab = 4
                )
            )
        )
    }

}
