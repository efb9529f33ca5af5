/*
 * A dialog presenter for BackNavigationWarningHost views that also implements DialogListener and
 * adds no members of its own.
 */
package app.pointhistory

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost
import app.core.DialogListener

class PointHistoryHost : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
