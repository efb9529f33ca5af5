package com.lorberix.mea.pegasus.ui.home

import android.content.Intent
import android.os.Bundle
import app.base.dialog.DefaultDialogPresenter
import app.homepage2.HomePageUiModel
import app.mvp3.BaseActivity
import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.poc.home.presentation.HomePageFragment
import mvp2.BackNavigationWarningHost

/**
 * The home screen. Its content is the home page fragment: the home page itself and, through
 * HomeTabNavigator, the flights, check-in, campaigns and more-options tabs of the bottom
 * navigation. What the screen opens with (tab, deep-link target, search to retrigger, startup
 * error, ...) comes in a HomePageUiModel. Its fragments are Hilt fragments, so it hands them the
 * app component.
 */
class HomePageActivity : BaseActivity<BackNavigationWarningHost, DefaultDialogPresenter>(), ma0.b_2 {

    private val componentManager by lazy { ja0.a_2(this) }

    val uiModel: HomePageUiModel
        get() = intent.extras?.getParcelable(KEY_UI_MODEL) ?: HomePageUiModel()

    override fun m9(): Any = componentManager.m9()

    override fun createPresenter() = DefaultDialogPresenter()

    override fun createFragment() = HomePageFragment()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_HOME_PAGE_UI_MODEL"

        /**
         * Opens the home screen as the new root of the task, set up by the given model.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(homePageUiModel: HomePageUiModel = HomePageUiModel()): ActivityNavigationEvent =
            ActivityNavigationEvent(
                clazz = HomePageActivity::class.java,
                bundle = Bundle().apply { putParcelable(KEY_UI_MODEL, homePageUiModel) },
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            )
    }
}
