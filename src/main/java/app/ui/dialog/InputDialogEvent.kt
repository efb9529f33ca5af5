package app.ui.dialog

import app.dialog.InputEditUIModel

/**
 * The input dialog built from its model.
 */
data class InputDialogEvent(val uiModel: InputEditUIModel) : DialogEffect()
