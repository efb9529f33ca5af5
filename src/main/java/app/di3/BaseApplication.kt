package app.di3

import android.app.Activity
import android.app.Application
import android.content.Context
import app.context.AppContextProvider
import app.lifecycle2.ActivityLifecycleAdapter
import navigation.ComposeFragmentConfig
import navigation.FragmentTransactionConfig

/**
 * Base of the app's Application. It makes the application reachable from code without a Context
 * (app.context.AppContextProvider) as soon as it has a base context, and in onCreate it builds the
 * fragment transaction setup that the subclass chooses and keeps navigation.AppContextProvider
 * told which activity is in front.
 */
abstract class BaseApplication : Application() {

    lateinit var fragmentTransactionConfig: FragmentTransactionConfig
        private set

    /**
     * How the app's fragment transactions are set up (their animations).
     */
    open fun createFragmentTransactionConfig(): FragmentTransactionConfig = FragmentTransactionConfig()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppContextProvider.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        fragmentTransactionConfig = createFragmentTransactionConfig()
        navigation.AppContextProvider.setComposeFragmentConfig(ComposeFragmentConfig(fragmentTransactionConfig))
        registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityResumed(activity: Activity) {
                navigation.AppContextProvider.setCurrentActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Only the activity in front is forgotten; a background one closing leaves it.
                if (navigation.AppContextProvider.getCurrentActivityOrNull() === activity) {
                    navigation.AppContextProvider.setCurrentActivity(null)
                }
            }
        })
    }
}
