package app.reissue

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseBindingActivity
import mvp2.BackNavigationWarningHost

/**
 * The reissue and open-ticket screens' base: the binding is inflated with the activity, then
 * onActivityCreated sets the screen up from its model once the presenter is attached, and
 * onViewReady runs when the screen is laid out.
 */
abstract class ReissueBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, VB : ViewBinding> :
    BaseBindingActivity<V, P, VB>() {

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
