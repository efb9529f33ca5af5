/*
 * Hosts the game information screen. The launch event carries a GameInfoUIModel in its extras
 * bundle, and the activity reads it back lazily and hands it to GameInfoFragment. A plain
 * DefaultDialogPresenter serves the activity itself.
 */
package com.lorberix.mea.pegasus.ui.membership.gamification

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.mvp3.BaseActivity
import app.base.dialog.DefaultDialogPresenter
import kotlin.reflect.KProperty
import models.GameInfoUIModel
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import unnamed.ExtraDelegate

class GameInfoActivity : BaseActivity<BackNavigationWarningHost, DefaultDialogPresenter>(), BackNavigationWarningHost {

    /**
     * Read from the intent extras under KEY_UI_MODEL. The non-null cast throws if the activity was
     * started without that extra, which is why createLaunchIntent always puts it.
     */
    val uiModel: GameInfoUIModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_UI_MODEL) as GameInfoUIModel
    }

    override fun createFragment() = GameInfoFragment.newInstance(uiModel)

    override fun createPresenter() = DefaultDialogPresenter()

    companion object IntentFactory {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        // When finishCurrent is true, it is passed on as finishCurrentActivity in the navigation
        // event.
        fun createLaunchIntent(gameInfoUIModel: GameInfoUIModel, finishCurrent: Boolean = false): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(KEY_UI_MODEL, gameInfoUIModel)

            return ActivityNavigationEvent(GameInfoActivity::class.java, bundle, finishCurrentActivity = finishCurrent)
        }
    }
}
