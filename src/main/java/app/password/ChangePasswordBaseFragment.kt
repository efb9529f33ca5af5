package app.password

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost
import app.core.DialogListener

/**
 * Typed on Any, so it relies on no particular view interface.
 */
class ChangePasswordBaseFragment : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
