/*
 * Dialog presenter for a BackNavigationWarningHost view that adds no members of its own.
 */
package app.verification

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost
import app.core.DialogListener

class EmptyPresenter : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
