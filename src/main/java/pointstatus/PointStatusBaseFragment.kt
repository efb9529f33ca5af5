package pointstatus

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

/**
 * Empty body; all behaviour comes from BaseDialogPresenter and DialogListener.
 */
class PointStatusBaseFragment:BaseDialogPresenter<PointStatusView>(),DialogListener{
}
