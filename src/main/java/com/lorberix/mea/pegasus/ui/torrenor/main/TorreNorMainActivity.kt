/*
 * Hosts the TorreNor main screen. The UI model comes from the launch bundle under KEY_MODEL and is
 * passed to the fragment, and a presenter decides whether back should lead to the home page.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main

import android.content.Intent
import android.os.Bundle
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.mvp3.BaseActivity
import torrenor.TorreNorActivityResultHandler
import torrenor.TorreNorMainUIModel as TorreNorMainUiModel
import unnamed.ExtraDelegate

class TorreNorMainActivity : Hilt_TorreNorMainActivity<BackNavigationWarningHost, TorreNorActivityResultHandler>(),
    BackNavigationWarningHost {

    /**
     * Throws NullPointerException when the activity was started without a model under KEY_MODEL.
     */
    val model: TorreNorMainUiModel by ExtraDelegate(IntentModelReader(this, KEY_MODEL))

    override fun createFragment(): TorreNorMainFragment =
        TorreNorMainFragment.newInstance(model)

    override fun createPresenter(): TorreNorActivityResultHandler =
        TorreNorActivityResultHandler()

    /**
     * When the presenter asks for it, the home intent is sent and this activity closes. Returning
     * true keeps the default back handling from also running.
     */
    override fun isBackHandledByFragment(): Boolean {
        // Goes to the home page instead of the previous screen when requested
        if (presenter.shouldNavigateToHome()) {
            onNavigationEvent(HomePageActivity.createIntent())
            navigateBack()
            return true
        }
        return super.isBackHandledByFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.apply {
            setTitle(R.string.torreNor_torreNor_title)
        }
    }

    companion object {
        private const val KEY_MODEL = "KEY_MODEL"

        /**
         * Stores the model under the same key the model property reads. restartCurrentActivity is
         * true only when navigationFlow equals 4; FLAG_ACTIVITY_CLEAR_TOP is always set.
         */
        fun createLaunchParams(
            model: TorreNorMainUiModel,
        ) = ActivityNavigationEvent(
            clazz = TorreNorMainActivity::class.java,
            bundle = Bundle().apply {
                putParcelable(KEY_MODEL, model)
            },
            restartCurrentActivity = model.navigationFlow == 4,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP,
        )
    }
}
