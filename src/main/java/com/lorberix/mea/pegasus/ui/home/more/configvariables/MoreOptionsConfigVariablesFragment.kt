/*
 * Shows the configuration variables held by the presenter as a vertical list separated by 1dp
 * horizontal dividers. Once the view is bound, the screen sets the toolbar title and shows the
 * toolbar, registers an observer on the presenter's configVariables, and then asks the presenter
 * to load them. The adapter is created on first use with whatever value the presenter already
 * holds, and every later emission replaces its whole item list.
 */
package com.lorberix.mea.pegasus.ui.home.more.configvariables

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import com.renbefen.pegasus.R
import cz.ConfigVariablesAdapter
import cz.ConfigVariablesViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentMoreOptionsConfigVariablesBinding
import app.localization.LocalizedStrings
import mvp.ToolbarHost
import app.flow2.ResourceUtils

@AndroidEntryPoint
class MoreOptionsConfigVariablesFragment :
    Hilt_MoreOptionsConfigVariablesFragment<
            ToolbarHost,
            ConfigVariablesViewModel,
            FragmentMoreOptionsConfigVariablesBinding
            >(), ToolbarHost {

    companion object Factory {

        fun create(): MoreOptionsConfigVariablesFragment {
            return MoreOptionsConfigVariablesFragment()
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentMoreOptionsConfigVariablesBinding {
        // The binding is inflated without the parent, so the passed ViewGroup is never used.
        return FragmentMoreOptionsConfigVariablesBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): ConfigVariablesViewModel {
        return ConfigVariablesViewModel()
    }

    override fun getLayoutResId(): Int =
        R.layout.fragment_more_options_config_variables


    // Built lazily on first access, which happens in onViewBound, so the presenter already exists
    // when createAdapter reads it.
    val adapter: ConfigVariablesAdapter by lazy { createAdapter() }

    override fun onViewBound() {
        with(binding.fragmentMoreOptionsConfigVariablesRecyclerView) {
            // The qualified this is required because inside with the bare name adapter resolves to
            // the RecyclerView's own property, which would assign it to itself.
            adapter = this@MoreOptionsConfigVariablesFragment.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SectionDividerDecoration(arrayOf(DividerConfig(ResourceUtils.getDrawable(R.drawable.divider_1dp_00000000_horizontal))))
            )
        }
        setupToolbar()
    }

    fun setupToolbar() {
        toolbarHost.setTitle2(LocalizedStrings.getString(R.string.general_moreOptions_backendInformation_title))
            .setToolbarVisibleState(true)
        // The observer is registered before the load is requested, and the subscription is tied to
        // the view's lifecycle owner rather than the fragment's.
        observeConfigVariables()
        presenter.loadConfigVariables()
    }

    fun observeConfigVariables() {
        presenter.configVariables.observe(viewLifecycleOwner) {
            // Each emission replaces the adapter's full item list; nothing is merged.
            adapter.items = it
        }
    }

    private fun createAdapter(): ConfigVariablesAdapter {
        // A null current value, meaning nothing has been loaded yet, becomes an empty list, so the
        // adapter starts empty.
        return ConfigVariablesAdapter(presenter.configVariables.value ?: emptyList())
    }
}
