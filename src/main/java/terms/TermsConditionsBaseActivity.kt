package terms

import android.os.Bundle
import app.base.dialog.BaseDialogPresenter
import app.mvp.presenter.ToolbarActions
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * Base of the terms and conditions screen: a presenter screen that sets its views up in
 * setupScreen and reaches its toolbar as toolbarController.
 */
abstract class TermsConditionsBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> : BaseActivity<V, P>() {

    val toolbarController: ToolbarActions
        get() = toolbarActions

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        setupScreen(savedInstanceState)
    }

    open fun setupScreen(savedInstanceState: Bundle?) {
    }
}
