package app.weldetec

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

/**
 * Adds no members to BaseDialogPresenter or DialogListener.
 */
class TorreNorDetailsSection : BaseDialogPresenter<Any?>(), DialogListener
