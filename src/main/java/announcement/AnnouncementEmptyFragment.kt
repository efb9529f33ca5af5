/*
 * A dialog presenter for a back-navigation warning host that also receives dialog callbacks,
 * adding no members.
 */
package announcement

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import mvp2.BackNavigationWarningHost

class AnnouncementEmptyFragment : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
