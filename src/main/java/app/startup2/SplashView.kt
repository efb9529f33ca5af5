/*
 * Splash screen contract: open a navigation event and supply any startup error for the home page.
 */
package app.startup2

import app.navigation5.ActivityNavigationEvent
import mvp2.BackNavigationWarningHost

interface SplashView : BackNavigationWarningHost {

    fun openNavigation(navigationEvent: ActivityNavigationEvent)

    fun getStartupError(): Throwable?
}
