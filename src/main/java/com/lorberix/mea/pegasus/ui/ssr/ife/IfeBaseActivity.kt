package ssrbase

import androidx.fragment.app.Fragment
import viewbase.ViewStateHolder
import app.point.offer.BaseSeatTotalAmountActivity
import app.point.offer.SnackBarView
import app.point.offer.SsrFlowPresenter
import app.ui.binding.BookingTotalAmountBinding
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEActivity

/**
 * Base of the IFE step's screen: the SSR total-amount screen under the names the IFE screen uses
 * for its binding, its total-amount bar, its starting state, its fragment container and the
 * fragment it opens with.
 */
abstract class IfeBaseActivity<V : SnackBarView, P : SsrFlowPresenter<V>, VB : androidx.viewbinding.ViewBinding> :
    BaseSeatTotalAmountActivity<V, P, VB>(), ma0.b_2 {

    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    init {
        // The IFE step's presenters come from the component, before the presenter is created.
        addOnContextAvailableListener {
            (this as? IFEActivity)?.let { (m9() as IFEActivityInjector).injectIFEActivity(it) }
        }
    }

    abstract val fragmentContainerId: Int

    abstract fun createViewBinding(): VB

    abstract fun totalAmountBinding(): BookingTotalAmountBinding

    abstract fun createViewState(): ViewStateHolder<V>

    abstract fun createInitialFragment(): Fragment

    val ssrPresenter: P
        get() = presenter

    fun binding(): VB = binding

    override fun createBinding(): VB = createViewBinding()

    override fun getTotalAmountBinding(): BookingTotalAmountBinding = totalAmountBinding()

    override fun createViewStateHolder(): ViewStateHolder<V> = createViewState()

    override fun getFrameLayoutId(): Int = fragmentContainerId

    override fun createFragment(): Fragment? = createInitialFragment()
}

/** Sets the injected members of IFEActivity (its presenters by flow). IfeBaseActivity casts the component to it. */
interface IFEActivityInjector {
    fun injectIFEActivity(target: IFEActivity)
}
