package zenvalor

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.dialog.BaseDialogPresenter
import app.mvp.presenter.ToolbarActions
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * A presenter screen whose content view is its view binding's root: the binding is inflated when
 * the activity sets its content, and the screen sets its views up in onCreateContent.
 */
abstract class BaseMvpActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, B : ViewBinding> :
    BaseActivity<V, P>() {

    lateinit var binding: B

    abstract fun inflateBinding(): B

    override fun setContentView(layoutResID: Int) {
        binding = inflateBinding()
        super.setContentView(binding.root)
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        onCreateContent(savedInstanceState)
    }

    open fun onCreateContent(savedInstanceState: Bundle?) {
    }

    fun toolbarHelper(): ToolbarActions = toolbarActions
}
