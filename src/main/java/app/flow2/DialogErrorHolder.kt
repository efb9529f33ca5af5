/*
 * Pairs a dialog manager with an optional, replaceable error summary.
 */
package app.flow2

import app.error2.ErrorSummary
import com.lorberix.mea.pegasus.core.dialog.DialogManager

class DialogErrorHolder(
    var dialogDelegate: DialogManager,
    var error: ErrorSummary? = null
)
