/*
 * Shows the mandatory SSR summary as a list and passes the submit action to its presenter. Once
 * the view is bound, the title, the adapter and the button listener are set, and then the list is
 * filled from the presenter's segment models. Tapping the button calls the presenter's addSsr2.
 */
package com.lorberix.mea.pegasus.ui.mandatoryssr.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import mvp2.BackNavigationWarningHost
import app.ssr2.MandatorySsrFragment
import app.ssr2.MandatorySsrSummaryAdapter
import app.ui.binding.FragmentMandatorySsrSummaryBinding
import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment
import com.renbefen.pegasus.R

class MandatorySsrSummaryFragment : MvpBindingFragment<BackNavigationWarningHost, MandatorySsrFragment, FragmentMandatorySsrSummaryBinding>() {

    /**
     * Held by the fragment, so the same adapter is reattached each time the view is bound.
     */
    private val adapter = MandatorySsrSummaryAdapter()

    override fun getLayoutResId(): Int = R.layout.fragment_mandatory_ssr_summary

    override fun createPresenter(): MandatorySsrFragment = MandatorySsrFragment()

    override fun onViewBound() {
        super.onViewBound()
        toolbarHost.setTitle(R.string.mandatorySsr_summaryScreen_native_title)
        binding.recyclerView.adapter = adapter
        binding.actionButton.setOnClickListener { onSubmitClick() }
        // The models are built once per view binding, and nothing in this fragment submits a newer
        // list.
        adapter.submitList(presenter.buildSegmentModels())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMandatorySsrSummaryBinding = FragmentMandatorySsrSummaryBinding.inflate(inflater,container,false)

    private fun onSubmitClick() {
        presenter.addSsr2()
    }

    companion object {
        fun create(): MandatorySsrSummaryFragment {
            return MandatorySsrSummaryFragment()
        }
    }
}
