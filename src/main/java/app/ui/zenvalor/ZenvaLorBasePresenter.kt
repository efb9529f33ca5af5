/*
 * Dialog presenter bound to a BackNavigationWarningHost view, also acting as a DialogListener.
 */
package app.ui.zenvalor

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import mvp2.BackNavigationWarningHost

class ZenvaLorBasePresenter : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
