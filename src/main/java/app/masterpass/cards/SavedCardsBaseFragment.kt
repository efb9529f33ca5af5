/*
 * A dialog presenter with no body, for a back-navigation warning host, that also listens to
 * dialogs.
 */
package app.masterpass.cards

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import mvp2.BackNavigationWarningHost

class SavedCardsBaseFragment : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener
