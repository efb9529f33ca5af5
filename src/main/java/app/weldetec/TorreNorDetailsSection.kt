/*
 * Dialog presenter for a BackNavigationWarningHost that also implements DialogListener, adding
 * nothing.
 */
package app.weldetec

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import mvp2.BackNavigationWarningHost

class TorreNorDetailsSection : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
