package campaign

import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * An activity that only hosts one screen fragment: its layout and the container the fragment
 * (from createFragment) is shown in.
 */
abstract class FragmentHostActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> : BaseActivity<V, P>() {

    abstract fun getLayoutId(): Int

    abstract fun getFragmentContainerId(): Int

    override fun getLayoutResId() = getLayoutId()

    override fun getFrameLayoutId() = getFragmentContainerId()
}
