package app.membership.savedaccounts

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

/**
 * Has no body; all behaviour is inherited, with an untyped view.
 */
class DefaultSavedAccountsPresenter : BaseDialogPresenter<Any?>(), DialogListener
