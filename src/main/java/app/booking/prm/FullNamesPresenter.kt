/*
 * Joins the view's full names with newlines and passes that text back to the view; a null list
 * gives null.
 */
package app.booking.prm

import app.base.dialog.BaseDialogPresenter

class FullNamesPresenter: BaseDialogPresenter<FullNamesView>() {

    fun updateFullNames() {
        view.setFullNames(
            view.fullNames?.joinToString(
                separator = "\n"
            )
        )
    }

}
