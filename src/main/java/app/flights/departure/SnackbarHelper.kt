/*
 * Builds an indefinite snackbar whose default content is replaced by a custom layout with a
 * message and up to two action texts. Each action runs its callback and then dismisses the
 * snackbar. The snackbar is returned unshown, so the caller must show it.
 */
package app.flights.departure

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import animation.setTextIfNotEmpty

object SnackbarHelper {

    fun createSnackbar(
        parentView: View,
        message: String,
        firstActionText: String,
        secondActionText: String?,
        firstAction: () -> Unit = { },
        secondAction: (() -> Unit)? = { }
    ): Snackbar {
        // The built-in text is empty because the default child views are removed below.
        // LENGTH_INDEFINITE keeps the snackbar visible until an action dismisses it.
        val snackBar = Snackbar.make(parentView, "", Snackbar.LENGTH_INDEFINITE)

        val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
        // Clears the stock message and action views so only the inflated layout is shown.
        snackBarLayout.removeAllViews()

        val snackBarView: View = LayoutInflater.from(parentView.getContext()).inflate(R.layout.layout_dialog_snackbar, null)
        val textViewMessage = snackBarView.findViewById<PGSTextView>(R.id.layout_dialog_snackbar_textview_message)
        val textViewFirstAction = snackBarView.findViewById<PGSTextView>(R.id.layout_dialog_snackbar_textview_button_first)
        val textViewSecondAction = snackBarView.findViewById<PGSTextView>(R.id.layout_dialog_snackbar_textview_button_second)

        textViewMessage.setTextIfNotEmpty(message)
        textViewFirstAction.setTextIfNotEmpty(firstActionText)
        textViewSecondAction.setTextIfNotEmpty(secondActionText)

        textViewFirstAction.setOnClickListener { onFirstActionClick(firstAction, snackBar, it) }
        textViewSecondAction.setOnClickListener { onSecondActionClick(secondAction, snackBar, it) }

        // Zero padding lets the custom layout fill the snackbar's area.
        snackBarLayout.setPadding(0, 0, 0, 0)
        // Index 0 places the custom view first in the now-empty layout.
        snackBarLayout.addView(snackBarView, 0)

        return snackBar
    }

    private fun onFirstActionClick(
        firstAction: () -> Unit,
        snackBar: Snackbar,
        it: View?
    ) {
        firstAction.invoke()
        snackBar.dismiss()
    }

    private fun onSecondActionClick(
        secondAction: (() -> Unit)?,
        snackBar: Snackbar,
        it: View?
    ) {
        // The snackbar is dismissed even when no second action is given.
        secondAction?.invoke()
        snackBar.dismiss()
    }
}
