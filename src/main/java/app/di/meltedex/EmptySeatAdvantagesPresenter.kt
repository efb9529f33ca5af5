package app.di.meltedex

import app.base.dialog.BaseDialogPresenter

/**
 * Adds nothing to BaseDialogPresenter, and its view type is Any.
 */
class EmptySeatAdvantagesPresenter : BaseDialogPresenter<Any>()
