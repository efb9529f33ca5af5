/*
 * Hosts a fragment container whose first fragment is built from the launching intent's extras. The
 * base class gets its presenter and its initial fragment through the two overrides.
 */
package com.lorberix.mea.pegasus.ui.content

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.ui.binding.ActivityFragmentContainerBinding
import app.navigation2.FragmentScreen
import app.navigation2.PgsContentActivityBase
import app.navigation2.ScreenFragmentFactory

class PgsContentActivity : PgsContentActivityBase<ActivityFragmentContainerBinding>(
    ActivityFragmentContainerBinding::inflate
) {

    /**
     * Activity-scoped, so the same instance survives configuration changes.
     */
    private val viewModel: FragmentScreen by viewModels()

    /**
     * Created on first access, normally from getInitialFragment.
     */
    private val fragmentProvider: ScreenFragmentFactory by lazy {
        ScreenFragmentFactory()
    }

    override val presenter: FragmentScreen
        get() = viewModel

    override fun getInitialFragment(): Fragment = fragmentProvider.createFragmentFromExtras(intent.extras)
}
