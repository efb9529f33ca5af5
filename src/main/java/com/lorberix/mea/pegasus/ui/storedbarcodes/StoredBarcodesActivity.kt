/*
 * Hosts the stored-barcodes screen: the base activity asks this class for its binding, presenter
 * and content fragment, and setupScreen adds the toolbar title after the base setup has run. Other
 * screens open it through createNavigation, which carries an empty bundle, so the screen reads no
 * launch arguments.
 */
package com.lorberix.mea.pegasus.ui.storedbarcodes

import android.os.Bundle
import com.renbefen.pegasus.R
import app.base.dialog.BaseDialogPresenter
import zenvalor.ZenvaLorBaseActivity
import app.ui.zenvalor.ZenvaLorBasePresenter
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.ui.binding.ActivityBaseBinding

class StoredBarcodesActivity :
    ZenvaLorBaseActivity<BackNavigationWarningHost, BaseDialogPresenter<BackNavigationWarningHost>, ActivityBaseBinding>() {

    companion object {
        fun createNavigation(): ActivityNavigationEvent =
            ActivityNavigationEvent(StoredBarcodesActivity::class.java, Bundle())
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        super.setupScreen(savedInstanceState)

        toolbarController.setTitle(R.string.checkin_zenvaLor_storedBarcodesScreen_title)
    }

    override fun createFragment(): StoredBarcodesFragment {
        return StoredBarcodesFragment.newInstance()
    }

    /**
     * Returns a new presenter each time the base class asks, so no presenter state is shared with
     * other screens.
     */
    override fun createPresenter(): ZenvaLorBasePresenter {
        return ZenvaLorBasePresenter()
    }

    override fun inflateBinding(): ActivityBaseBinding {
        return ActivityBaseBinding.inflate(layoutInflater)
    }
}
