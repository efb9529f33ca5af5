/*
 * Builds the screen from a view binding: configureActivity creates the binding, sets its root as
 * the content view and calls onBindingCreated. The toolbar is a ToolbarController over the binding
 * root, which works because BaseActivity.onCreate calls configureActivity before createToolbar.
 * Being a ViewBindingHost makes bindViews skip ButterKnife.
 */
package app.mvp3

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.binding.ViewBindingHost
import mvp2.BackNavigationWarningHost
import app.base.dialog.BaseDialogPresenter
import app.mvp.presenter.ToolbarActions
import app.mvp.presenter.ToolbarController

abstract class BaseBindingActivity<V : BackNavigationWarningHost,
        P : BaseDialogPresenter<V>, out DB : ViewBinding> : BaseActivity<V, P>(),
    BackNavigationWarningHost, ViewBindingHost {

    /**
     * Assigned in configureActivity, so it must not be read before onCreate reaches that step.
     */
    lateinit var binding: @UnsafeVariance DB


    override fun configureActivity(target: Activity) {
        binding = createBinding()
        setContentView(binding.root)
        onBindingCreated()
    }

    /**
     * Depends on binding being set, so it relies on configureActivity having already run.
     */
    override fun createToolbar(): ToolbarActions = ToolbarController(this, binding.root)

    abstract fun createBinding(): DB

    open fun onBindingCreated() {
        // no op
    }
}
