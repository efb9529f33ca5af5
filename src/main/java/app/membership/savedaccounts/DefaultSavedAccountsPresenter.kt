package app.membership.savedaccounts

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost
import app.core.DialogListener

/**
 * Has no body; all behaviour is inherited, over any host screen.
 */
class DefaultSavedAccountsPresenter : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
