package com.lorberix.mea.pegasus.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.flow2.NetworkMonitor
import app.homepage2.HomePageUiModel
import app.navigation5.ActivityNavigationEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorberix.mea.pegasus.ui.common.toolbar.PGSLegacyToolbar
import com.lorberix.mea.pegasus.ui.poc.home.presentation.HomePageFragment
import com.renbefen.pegasus.R
import dortavel.DortaVelBanner
import home.HomeTabNavigator

/**
 * The home screen: the home page fragment in its first tab and, through HomeTabNavigator, the
 * flights, check-in, campaigns and more-options tabs of the bottom navigation. What the screen
 * opens with (tab, deep-link target, search to retrigger, startup error, ...) comes in a
 * HomePageUiModel. Its fragments are Hilt fragments, so it hands them the app component.
 */
class HomePageActivity : AppCompatActivity(), ma0.b_2 {

    private val componentManager by lazy { ja0.a_2(this) }

    private lateinit var tabNavigator: HomeTabNavigator

    val uiModel: HomePageUiModel
        get() = intent.extras?.getParcelable(KEY_UI_MODEL) ?: HomePageUiModel()

    override fun m9(): Any = componentManager.m9()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_page)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.activityHomePageHomeFragmentContainer, HomePageFragment())
                .commit()
        }
        val model = uiModel
        tabNavigator = HomeTabNavigator(
            viewAnimator = findViewById<android.widget.ViewAnimator>(R.id.activityHomePageViewAnimator),
            bottomNavigationBar = findViewById<BottomNavigationView>(R.id.activityHomePageBottomNavigation),
            toolbar = PGSLegacyToolbar(this),
            supportFragmentManager = supportFragmentManager,
            window = window,
            torreNorSlideManager = DortaVelBanner(this),
            networkMonitor = NetworkMonitor(this),
            onHomeTabSelected = {},
            initialTabIndex = model.initialTabIndex,
            initialData = model.initialData,
        )
        tabNavigator.initialize()
    }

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
