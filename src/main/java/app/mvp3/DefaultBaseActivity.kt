/*
 * Fixes the view and presenter types to the base ones and returns a new DefaultDialogPresenter
 * from createPresenter().
 */
package app.mvp3

import app.base.dialog.BaseDialogPresenter
import app.base.dialog.DefaultDialogPresenter
import mvp2.BackNavigationWarningHost

abstract class DefaultBaseActivity : BaseActivity<BackNavigationWarningHost,
        BaseDialogPresenter<BackNavigationWarningHost>>() {

    override fun createPresenter(): DefaultDialogPresenter {
        return DefaultDialogPresenter()
    }
}
