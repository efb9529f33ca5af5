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
    BaseBindingActivity<V, P, VB>(), ma0.b_2 {

    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    init {
        // The selection's presenter comes from the component, before the presenter is created.
        addOnContextAvailableListener {
            (this as? BaggageSelectionActivity)?.let { (m9() as BaggageSelectionInjector).injectBaggageSelectionActivity(it) }
        }
    }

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

/**
 * Sets the injected members of BaggageSelectionActivity (its presenter). BaggageSelectionBaseActivity
 * casts the app component to this interface once its context is available.
 */
interface BaggageSelectionInjector {
    fun injectBaggageSelectionActivity(target: BaggageSelectionActivity)
}
