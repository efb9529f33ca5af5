package contactinfo

import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * The update-contact screen's activity base: a toolbar over the contact info fragment that
 * createFragment supplies, with the presenter that handles the toolbar's actions.
 */
abstract class ContactInfoActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> : BaseActivity<V, P>()
