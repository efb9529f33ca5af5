package paymentsummary

import androidx.fragment.app.Fragment
import app.base.dialog.BaseDialogPresenter
import app.core.ViewStateHolder
import app.mvp3.BaseBindingActivity
import androidx.viewbinding.ViewBinding
import mvp2.BackNavigationWarningHost

/**
 * Base of the payment summary screen: a binding activity whose summary fragment sits above the
 * total amount card. It gives the screen its first view state, the container the fragments open
 * in, and a hook for the toolbar's up button that the screen may consume before its presenter.
 * It holds the activity component the summary's Hilt fragments are injected from.
 */
abstract class PaymentSummaryBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, VB : ViewBinding> :
    BaseBindingActivity<V, P, VB>(), ma0.b_2 {

    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    /**
     * The view state the screen starts with when none was saved; null for none.
     */
    open fun createViewState(): ViewStateHolder<V>? = null

    override fun createViewStateHolder(): ViewStateHolder<V>? = createViewState()

    fun getFragmentContainerId(): Int = getFrameLayoutId()

    fun findFragment(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    /**
     * The screen's own handling of the toolbar's up press; true when it consumed the press. The
     * base consumes nothing, so the press goes on to the presenter and then back.
     */
    open fun handleBackPress(): Boolean = false

    override fun onSupportNavigateUp(): Boolean {
        if (handleBackPress()) return true
        return super.onSupportNavigateUp()
    }
}
