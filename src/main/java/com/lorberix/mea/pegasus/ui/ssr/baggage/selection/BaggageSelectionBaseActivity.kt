package com.lorberix.mea.pegasus.ui.ssr.baggage.selection

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseBindingActivity
import mvp2.BackNavigationWarningHost

/**
 * Base of the baggage selection screen: a binding screen that sets its views up once the binding
 * is content and the presenter is attached, and tells which leg it selects for.
 */
abstract class BaggageSelectionBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, VB : ViewBinding> :
    BaseBindingActivity<V, P, VB>() {

    /**
     * The screen's data for analytics; null when it sends none.
     */
    abstract fun getTrackingData(): Any?

    abstract fun isDepartureFlight(): Boolean

    override fun getScreenData(): Any? = getTrackingData()

    open fun setupViews(savedInstanceState: Bundle?) {
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        setupViews(savedInstanceState)
    }
}
