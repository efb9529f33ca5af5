/*
 * View type for FeeTotalModel that adds a show or hide toggle to SnackBarView.
 */
package app.ancillary2

import app.point.offer.SnackBarView

interface FeeVisibilityView : SnackBarView {
    fun setVisible(visible: Boolean)
}
