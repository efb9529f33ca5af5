/*
 * Lets a host show a destination fragment, alongside the inherited BackNavigationWarningHost
 * contract.
 */
package app.homepage2

import androidx.fragment.app.Fragment
import mvp2.BackNavigationWarningHost

interface NavigationListener : BackNavigationWarningHost {
    fun showDestinationFragment(destinationFragment: Fragment)
}
