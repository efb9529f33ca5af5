/*
 * A ViewModel holding a navigation owner that must be assigned before it is read.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import navigation.NavigationOwner

open class NavigationViewModel : ViewModel() {
    open lateinit var navigationOwner: NavigationOwner
}
