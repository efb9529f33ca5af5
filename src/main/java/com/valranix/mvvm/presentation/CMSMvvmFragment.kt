/*
 * Base fragment that wires navigation at creation: subclasses supply a view model and a handler,
 * and both go with this fragment to the binder's observeNavigation.
 */
package com.valranix.mvvm.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation3.NavigationBinder
import app.navigation3.NavigationHandler
import app.navigation.NavigationViewModel

abstract class CMSMvvmFragment<VM: NavigationViewModel> : Fragment() {
    private val binder = NavigationBinder()
    abstract fun createViewModel(): VM
    abstract fun createBindingConfig(): NavigationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subclass hooks run on every onCreate, so each recreation of the fragment builds a
        // fresh view model.
        val viewModel = createViewModel()
        // The created handler is given to the binder.
        val handler = createBindingConfig()
        binder.observeNavigation(this, viewModel, handler)
    }
}
