package app.giftcard.success

import android.os.Bundle
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * Base of the presenter screens that lay out their own views (getLayoutResId) and set them up in
 * initView once the toolbar is ready. Back is ignored while the screen is busy.
 */
abstract class BasePresenterActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> : BaseActivity<V, P>() {

    /**
     * The data the screen was started with, beyond its view model; null when it has none.
     */
    abstract fun getExtraData(): Any?

    /**
     * True while the screen may not be left: it is already finishing.
     */
    open fun isBusy(): Boolean = isFinishing

    open fun initView(savedInstanceState: Bundle?) {
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onBackPressed() {
        if (!isBusy()) super.onBackPressed()
    }
}
