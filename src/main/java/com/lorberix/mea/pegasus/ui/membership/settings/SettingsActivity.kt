/*
 * Hosts the settings screen and builds it from a SettingsModel. The companion puts the model into
 * a bundle under the fragment's key, and createFragment reads that same extra back out and passes
 * it to the fragment. Back presses go to the presenter first.
 */
package com.lorberix.mea.pegasus.ui.membership.settings

import android.os.Bundle
import com.renbefen.pegasus.R
import app.masterpass4.HomeRedirectPresenter
import app.masterpass4.HomeRedirectView
import app.masterpass4.SettingsBaseActivity
import app.masterpass4.SettingsModel
import app.navigation5.ActivityNavigationEvent

class SettingsActivity : SettingsBaseActivity<HomeRedirectView, HomeRedirectPresenter>(), HomeRedirectView {
    /**
     * Returning true consumes the back press. The base activity's handling runs only when the
     * presenter reports it did not handle it.
     */
    override fun shouldInterceptBack(): Boolean {
        if (presenter.onBackPressed()) {
            return true
        }
        return super.shouldInterceptBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.pegasusPlus_membership_accountSettings_title)
    }

    override fun createPresenter(): HomeRedirectPresenter {
        return HomeRedirectPresenter()
    }

    override fun createFragment(): SettingsFragment {
        // If the extra is missing, null is passed on to newInstance. The fragment only fails
        // later, when its lazy settingsModel is first read.
        val settingsModel = intent.getParcelableExtra<SettingsModel>(SettingsFragment.KEY_SETTINGS_MODEL)
        return SettingsFragment.newInstance(settingsModel)
    }

    companion object {
        fun createIntent(model: SettingsModel): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(SettingsFragment.KEY_SETTINGS_MODEL, model)
            return ActivityNavigationEvent(SettingsActivity::class.java, bundle)
        }
    }
}
