package contactinfo

import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * The update-contact screen's activity base: a toolbar over the contact info fragment that
 * createFragment supplies, with the presenter that handles the toolbar's actions. It holds the
 * activity component its Hilt fragment is built from.
 */
abstract class ContactInfoActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> : BaseActivity<V, P>(), ma0.b_2 {

    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()
}
