package com.lorberix.mea.pegasus.ui.poc.home.presentation

import androidx.fragment.app.viewModels
import app.ui.binding.ActivityHomeBinding
import homepage.HomeViewModel

class HomePageFragment :
    Hilt_HomePageFragment<ActivityHomeBinding>(ActivityHomeBinding::inflate) {

    /**
     * Scoped to this fragment, so each fragment instance gets its own model.
     */
    override val viewModel: HomeViewModel by viewModels()

    override fun ActivityHomeBinding.setupViews() {
    }
}
