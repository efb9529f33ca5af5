/*
 * Like the binding screen base, but on top of BaseAnimatedActivity and keeping the default
 * toolbar. configureActivity creates the binding, sets its root as the content view, then calls
 * onBindingCreated, and ViewBindingHost turns off ButterKnife binding.
 */
package app.mvp3

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.binding.ViewBindingHost
import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost

abstract class BaseViewBindingActivity<V : BackNavigationWarningHost,
        P : BaseDialogPresenter<V>, VB : ViewBinding> : BaseAnimatedActivity<V, P>(),
    ViewBindingHost {

    /**
     * Assigned in configureActivity during onCreate; reading it earlier throws.
     */
    lateinit var binding: VB

    override fun configureActivity(target: Activity) {
        binding = createBinding()
        setContentView(binding.root)
        onBindingCreated()
    }

    abstract fun createBinding(): VB

    open fun onBindingCreated() {
        // no op
    }
}
