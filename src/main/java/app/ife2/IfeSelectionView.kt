/*
 * Selection screen view: snack-bar support plus a visibility toggle.
 */
package app.ife2

import app.point.offer.SnackBarView

interface IfeSelectionView : SnackBarView {
    fun setVisible(visible: Boolean)
}
