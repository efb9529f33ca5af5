/*
 * A dialog presenter for BackNavigationWarningHost that adds nothing to BaseDialogPresenter.
 */
package app.booking.availability

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost

class BundleRequestError : BaseDialogPresenter<BackNavigationWarningHost>()
