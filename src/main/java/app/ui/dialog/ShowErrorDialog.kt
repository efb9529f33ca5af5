/*
 * Error dialog effect holding a builder transform; by default it returns the builder unchanged.
 */
package app.ui.dialog

import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment

data class ShowErrorDialog(
    val builder: (GeneralDialogFragment.Builder) -> GeneralDialogFragment.Builder = { it }
) : DialogEffect()
