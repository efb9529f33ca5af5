/*
 * Base fragment whose views come from a generated ViewBinding: onCreateView stores the result of
 * createBinding and returns its root, onViewCreated then calls onViewBound, and onDestroyView
 * drops the binding again.
 */
package com.lorberix.mea.pegasus.core.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.Delegates
import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost

abstract class MvpBindingFragment<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, VB : ViewBinding> :
    MvpFragment<V, P>(), BackNavigationWarningHost {

    /**
     * Set only between onCreateView and onDestroyView, so reading binding outside that span throws
     * a NullPointerException.
     */
    private var bindingOrNull: VB? = null

    /**
     * Delegates.notNull makes hasBinding throw IllegalStateException if it is read before the
     * first onCreateView.
     */
    private var bindingAvailable: Boolean by Delegates.notNull()

    protected val binding: VB
        get() = bindingOrNull!!

    /**
     * No-op, so MvpFragment.initViews does not run ButterKnife on a view that already comes from
     * the binding.
     */
    override fun bindViews(target: Fragment, rootView: View) = Unit

    protected fun hasBinding(): Boolean {
        return bindingAvailable
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createBinding(inflater, container).also {
            bindingOrNull = it
            bindingAvailable = true
        }.root
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
        bindingAvailable = false
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBound()
    }

    @CallSuper
    protected open fun onViewBound() = Unit
}
