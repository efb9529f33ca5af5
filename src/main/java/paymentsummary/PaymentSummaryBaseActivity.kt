package paymentsummary

import androidx.fragment.app.Fragment
import app.base.dialog.BaseDialogPresenter
import app.core.ViewStateHolder
import app.mvp3.BaseBindingActivity
import m5.a_2
import mvp2.BackNavigationWarningHost

/**
 * Base of the payment summary screen: a binding activity whose summary fragment sits above the
 * total amount card. It gives the screen its first view state, the container the fragments open
 * in, and a back path for the toolbar's up button that the screen and its presenter may consume.
 */
abstract class PaymentSummaryBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, VB : a_2> :
    BaseBindingActivity<V, P, VB>() {

    /**
     * The view state the screen starts with when none was saved; null for none.
     */
    open fun createViewState(): ViewStateHolder<V>? = null

    override fun createViewStateHolder(): ViewStateHolder<V>? = createViewState()

    fun getFragmentContainerId(): Int = getFrameLayoutId()

    fun findFragment(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    /**
     * True when the press was consumed; by default the presenter decides.
     */
    open fun handleBackPress(): Boolean = presenter.onBackPressed()

    override fun onSupportNavigateUp(): Boolean {
        if (!handleBackPress()) navigateBack()
        return true
    }
}
