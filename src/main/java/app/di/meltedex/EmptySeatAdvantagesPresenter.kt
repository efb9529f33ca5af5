package app.di.meltedex

import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost

/**
 * Adds nothing to BaseDialogPresenter; the screen it drives is a plain presenter view.
 */
class EmptySeatAdvantagesPresenter : BaseDialogPresenter<BackNavigationWarningHost>()
