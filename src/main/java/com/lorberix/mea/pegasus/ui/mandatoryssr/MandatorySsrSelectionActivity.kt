/*
 * Hosts the mandatory SSR selection step using a base binding layout and no fragment. The UI model
 * arrives as a parcelable extra under the Launcher key and is read lazily from the intent. During
 * view setup, the presenter (a MandatorySsrFragment imported under a presenter alias) receives
 * that model through requestFilteredPnr.
 */
package com.lorberix.mea.pegasus.ui.mandatoryssr

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ActivityBaseBinding
import kotlin.reflect.KProperty
import app.mvp3.BaseBindingActivity
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import pnr.mandatory.ssr.MandatorySsrFragment as MandatorySsrSelectionPresenter
import pnr.mandatory.ssr.MandatorySsrSelectionUIModel as MandatorySsrSelectionUiModel
import unnamed.ExtraDelegate

/**
 * Activity for displaying mandatory SSR selection screen.
 */
class MandatorySsrSelectionActivity : BaseBindingActivity<BackNavigationWarningHost, MandatorySsrSelectionPresenter, ActivityBaseBinding>(), BackNavigationWarningHost {

    /*extras*/
    val uiModel: MandatorySsrSelectionUiModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(Launcher.KEY_UI_MODEL) as MandatorySsrSelectionUiModel
    }


    /**
     * Writes KEY_UI_MODEL here, and the uiModel delegate reads it back, so both must use the same
     * key.
     */
    companion object Launcher {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * Creates navigation event for launching activity.
         */
        fun createNavigationEvent(
            uiModel: MandatorySsrSelectionUiModel,
            flags: Int? = null
        ): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(KEY_UI_MODEL, uiModel)
            // Intent flags are passed as given, and they stay null unless the caller supplies
            // them.
            return ActivityNavigationEvent(MandatorySsrSelectionActivity::class.java, bundle, flags = flags)
        }
    }


    //region MVP overrides
    override fun createPresenter() = MandatorySsrSelectionPresenter()

    /**
     * Inflates the shared base binding from this activity's layout inflater.
     */
    override fun createBinding(): ActivityBaseBinding = ActivityBaseBinding.inflate(layoutInflater)

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        // The first read of uiModel happens here, so the extra must already hold a
        // MandatorySsrSelectionUIModel before setup runs.
        presenter.requestFilteredPnr(uiModel)
    }

    /**
     * No fragment is attached by this activity itself.
     */
    override fun createFragment(): Fragment? = null

}
