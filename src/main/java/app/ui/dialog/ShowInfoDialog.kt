/*
 * Info dialog effect that adjusts a GeneralDialogFragment.Builder, with the identity transform as
 * default.
 */
package app.ui.dialog

import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment

data class ShowInfoDialog(
    val builder: (GeneralDialogFragment.Builder) -> GeneralDialogFragment.Builder = { it }
) : DialogEffect()
