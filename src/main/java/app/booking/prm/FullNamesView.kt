/*
 * Supplies the names list and receives their joined text for display.
 */
package app.booking.prm

import mvp2.BackNavigationWarningHost

interface FullNamesView : BackNavigationWarningHost {

    fun setFullNames(fullNames: String?)

    val fullNames: ArrayList<String>?
}
