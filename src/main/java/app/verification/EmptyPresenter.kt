package app.verification

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

/**
 * It declares no members beyond those of its supertypes.
 */
class EmptyPresenter : BaseDialogPresenter<Any>(), DialogListener
