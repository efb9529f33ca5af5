package app.campaign.details

import android.os.Bundle
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * Base of the single-layout presenter screens that show no fragments: the screen names its
 * layout and its (absent) view-state model, and sets its views up in onActivityCreated, once the
 * content view and the presenter exist.
 */
abstract class FlightDuration<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> : BaseActivity<V, P>() {

    abstract fun getLayoutId(): Int

    /**
     * The screen keeps no view-state model.
     */
    abstract fun createNoModel(): Void?

    override fun getLayoutResId() = getLayoutId()

    override fun getFrameLayoutId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onActivityCreated(savedInstanceState)
    }

    open fun onActivityCreated(savedInstanceState: Bundle?) {
    }
}
