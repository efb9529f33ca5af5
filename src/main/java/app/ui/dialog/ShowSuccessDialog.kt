/*
 * Success dialog effect; the builder function defaults to returning its input unchanged.
 */
package app.ui.dialog

import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment

data class ShowSuccessDialog(
    val builder: (GeneralDialogFragment.Builder) -> GeneralDialogFragment.Builder = { it }
) : DialogEffect()
