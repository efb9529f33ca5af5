/*
 * Only true shows the view; false and null both set GONE.
 */
package view

import android.view.View

fun View.setVisible(shouldVisible: Boolean?) {
    if (shouldVisible == true) this.visibility = View.VISIBLE
    else this.visibility = View.GONE
}
