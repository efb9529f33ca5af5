/*
 * A dialog presenter with no body, for a back-navigation warning host, that is also a dialog
 * listener.
 */
package pointstatus

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost
import app.core.DialogListener

class PointStatusBaseFragment:BaseDialogPresenter<BackNavigationWarningHost>(),DialogListener{
}
