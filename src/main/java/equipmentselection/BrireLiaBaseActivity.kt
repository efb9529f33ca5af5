package equipmentselection

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseBindingActivity
import mvp2.BackNavigationWarningHost

/**
 * Base of the equipment selection screen: a binding screen that names its binding and an optional
 * footer, and builds its content once the binding is set.
 */
abstract class BrireLiaBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, VB : ViewBinding> :
    BaseBindingActivity<V, P, VB>(), ma0.b_2 {

    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    init {
        // The selection screen's members come from the component once its context is available.
        addOnContextAvailableListener {
            (this as? com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.selection.BrireLiaSelectionActivity)
                ?.let { (m9() as com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaInjector).injectBrireLiaSelectionActivity(it) }
        }
    }

    abstract fun inflateBinding(): VB

    /**
     * A view shown under the content; null for none.
     */
    abstract val footerView: View?

    override fun createBinding(): VB = inflateBinding()

    /**
     * Called once the binding is set as content and the presenter is attached.
     */
    open fun onActivityCreated(savedInstanceState: Bundle?) {
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        onActivityCreated(savedInstanceState)
    }
}
