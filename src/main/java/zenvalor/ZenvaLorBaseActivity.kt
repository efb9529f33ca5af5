package zenvalor

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.dialog.BaseDialogPresenter
import app.mvp.presenter.ToolbarActions
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import mvp2.BackNavigationWarningHost

/**
 * Base of the boarding pass screens that host injected fragments: a binding screen that owns the
 * activity component its fragments' components are built from, sets its views up in setupScreen
 * and reaches its toolbar as toolbarController.
 */
abstract class ZenvaLorBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, B : ViewBinding> :
    BaseMvpActivity<V, P, B>(), GeneratedComponentManager<Any> {

    private val componentHolder by lazy { ActivityComponentManager(this) }

    val toolbarController: ToolbarActions
        get() = toolbarActions

    override fun generatedComponent(): Any = componentHolder.generatedComponent()

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setupScreen(savedInstanceState)
    }

    open fun setupScreen(savedInstanceState: Bundle?) {
    }
}
