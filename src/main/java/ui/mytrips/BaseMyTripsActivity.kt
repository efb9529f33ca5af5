package ui.mytrips

import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * The my trips screen's activity base: a toolbar over the trips fragment that createFragment
 * supplies, with the presenter that handles the toolbar's actions.
 */
abstract class BaseMyTripsActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> : BaseActivity<V, P>()
