/*
 * Modal counterpart of the content activity. The modal base class takes its presenter from an
 * activity-scoped view model and its first fragment from the intent extras.
 */
package com.lorberix.mea.pegasus.ui.content

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.ui.binding.ActivityFragmentContainerBinding
import app.navigation2.FragmentScreen
import app.navigation2.PgsContentModalActivityBase
import app.navigation2.ScreenFragmentFactory

class PgsContentModalActivity : PgsContentModalActivityBase<ActivityFragmentContainerBinding>(
    ActivityFragmentContainerBinding::inflate
) {

    private val viewModel: FragmentScreen by viewModels()

    /**
     * Public and created lazily on first access, so every caller gets the same factory instance.
     */
    val fragmentProvider by lazy {
        ScreenFragmentFactory()
    }

    override val presenter: FragmentScreen
        get() = viewModel

    override fun getInitialFragment(): Fragment = fragmentProvider.createFragmentFromExtras(intent.extras)

}
