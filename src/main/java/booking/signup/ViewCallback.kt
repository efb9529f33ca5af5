/*
 * Receives a refresh request and the view once it is bound.
 */
package booking.signup

import android.view.View

interface ViewCallback {
    fun onRefresh()
    fun onViewBound(view: View)
}
