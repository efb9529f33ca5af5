/*
 * A concrete base dialog presenter that also serves as a DialogListener, adding nothing.
 */
package app.base.dialog

import app.core.DialogListener
import mvp2.BackNavigationWarningHost

class DefaultDialogPresenter : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
