package othermodal

import android.os.Bundle
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * Base of the modal screens that show one fragment in a container of their layout: the screen
 * names its layout and its fragment container and sets up its own views once the content is set.
 */
abstract class BaseModalActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> : BaseActivity<V, P>() {

    abstract fun getLayoutId(): Int

    abstract fun getFragmentContainerId(): Int

    override fun getLayoutResId(): Int = getLayoutId()

    override fun getFrameLayoutId(): Int = getFragmentContainerId()

    /**
     * Called once the layout is set and its views are bound.
     */
    open fun setupViews(savedInstanceState: Bundle?) {
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        setupViews(savedInstanceState)
    }
}
