package app.password

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost
import app.core.DialogListener

/**
 * The change-password screen's host presenter; it relies on no particular view interface.
 */
class ChangePasswordBaseFragment : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
