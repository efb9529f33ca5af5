package app.activity

import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * Base of the modal screens that build their own presenter and set their toolbar title from a
 * text (the PCR requirement modal).
 */
abstract class BaseInjectActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> : BaseActivity<V, P>() {

    fun setToolbarTitle(title: String) {
        toolbar.setTitle2(title)
    }
}
