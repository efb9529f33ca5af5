package app.reissue

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseBindingActivity
import com.lorberix.mea.pegasus.ui.managebooking.reissue.amountsummary.AmountSummaryActivity
import mvp2.BackNavigationWarningHost

/**
 * The reissue and open-ticket screens' base: the binding is inflated with the activity, then
 * onActivityCreated sets the screen up from its model once the presenter is attached, and
 * onViewReady runs when the screen is laid out. It holds the activity component the amount summary
 * is injected from.
 */
abstract class ReissueBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, VB : ViewBinding> :
    BaseBindingActivity<V, P, VB>(), ma0.b_2 {

    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    init {
        // The amount summary's presenters come from the component, before the presenter is created.
        addOnContextAvailableListener {
            (this as? AmountSummaryActivity)?.let { (m9() as AmountSummaryInjector).injectAmountSummaryActivity(it) }
        }
    }

    @JvmName("screenBinding")
    fun getBinding(): VB = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onActivityCreated(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onViewReady()
    }

    open fun onActivityCreated(savedInstanceState: Bundle?) = Unit

    open fun onViewReady() = Unit
}

/**
 * Sets the injected members of AmountSummaryActivity (its presenters by flow). ReissueBaseActivity
 * casts the app component to this interface once its context is available.
 */
interface AmountSummaryInjector {
    fun injectAmountSummaryActivity(target: AmountSummaryActivity)
}
