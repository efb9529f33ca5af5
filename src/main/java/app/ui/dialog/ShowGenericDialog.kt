/*
 * Generic dialog effect whose builder lambda defaults to identity; data-class equality compares
 * lambdas by reference.
 */
package app.ui.dialog

import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment

data class ShowGenericDialog(
    val builder: (GeneralDialogFragment.Builder) -> GeneralDialogFragment.Builder = { it }
) : DialogEffect()
