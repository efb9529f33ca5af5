package share

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.dialog.BaseDialogPresenter
import app.core.ViewStateHolder
import app.mvp.presenter.ToolbarActions
import app.mvp3.BaseBindingActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import mvp2.BackNavigationWarningHost

/**
 * Base of the binding screens that keep a view state but no screen model (the boarding pass share
 * form): the screen names its view state and sets its views up in onCreateView, once the binding,
 * the toolbar and the presenter exist. Its component serves the Hilt dialogs it shows (the send's
 * success sheet).
 */
abstract class BaseShareInfoActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, DB : ViewBinding> :
    BaseBindingActivity<V, P, DB>(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    abstract fun createViewState(): ViewStateHolder<V>?

    /**
     * The screen keeps no model.
     */
    abstract fun createNoModel(): Void?

    /** The screen's toolbar. */
    val headerView: ToolbarActions
        get() = toolbar

    override fun createViewStateHolder(): ViewStateHolder<V>? = createViewState()

    override fun getScreenData(): Any? = createNoModel()

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        onCreateView(savedInstanceState)
    }

    open fun onCreateView(savedInstanceState: Bundle?) {
    }
}
