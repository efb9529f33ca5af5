/*
 * Shows the flex selection screen for a FlexUiModel passed in through the fragment arguments. On
 * each start, the presenter receives that model and fills the adapter through showModels, and the
 * toolbar gets a close action. The campaign view is set up from presenter names in onNoViewState,
 * asked for an ad on each resume, and shown only when an ad result arrives while the fragment is
 * resumed.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.flex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import butterknife.BindView
import availability3.FlexUiModel
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.SasCampaignView
import com.renbefen.pegasus.R
import animation.setVisible
import app.cards.AdLoadCallback
import app.flex.FlexAdapter
import app.flex.FlexFlightPresenter
import app.flex.FlexFlightView
import app.flex.FlexListItemModel
import javax.inject.Inject
import unnamed.ExtraDelegate

class FlexFragment :
    Hilt_FlexFragment<FlexFlightView, FlexFlightPresenter>(),
    FlexFlightView,
    AdLoadCallback {

    companion object {

        private const val KEY_MODEL = "KEY_MODEL"

        /**
         * Creates a new instance of [FlexFragment].
         */
        fun newInstance(uiModel: FlexUiModel): FlexFragment {
            // The model travels as a Parcelable under KEY_MODEL, and uiModel reads it back from
            // the same key.
            return FlexFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_MODEL, uiModel)
                }
            }
        }

    }

    @Inject
    lateinit var injectedPresenter: FlexFlightPresenter

    @BindView(R.id.fragment_flex_recycler_view_component)
    lateinit var componentRecyclerview: PGSRecyclerView

    @BindView(R.id.fragment_flex_sas_campaign_view)
    lateinit var sasCampaignView: SasCampaignView

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)
        componentRecyclerview.adapter = adapter
    }

    override fun createPresenter() = injectedPresenter

    override fun getLayoutResId() =
        R.layout.fragment_flex

    val adapter by lazy {
        FlexAdapter()
    }

    /**
     * The delegate reads the arguments through ModelArgumentReader. A fragment built without
     * newInstance fails with a NullPointerException when this property is read.
     */
    val uiModel: FlexUiModel by ExtraDelegate(ModelArgumentReader(this, KEY_MODEL))

    /**
     * The model is handed to the presenter on every start, so the list is rebuilt each time the
     * fragment becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        presenter.showFlex(uiModel)
        setupCloseButton()
    }

    private fun setupCloseButton() {
        toolbarHost.setImageAction(R.drawable.ic_cancel_dark, presenter::closeFlexModal)
    }

    override fun showModels(modelList: List<FlexListItemModel>) {
        adapter.submitList(modelList)
    }

    override fun onResume() {
        super.onResume()
        sasCampaignView.loadAd()
    }

    /**
     * Results that arrive after the fragment has left the resumed state are dropped. The next
     * resume calls loadAd again.
     */
    override fun onAdLoadResult(spotId: String, hasAd: Boolean) {
        if (isResumed) {
            sasCampaignView.setVisible(hasAd)
        }
    }

    override fun onNoViewState() {
        super.onNoViewState()
        sasCampaignView.initialize(this, presenter.spotFlexScreenName(), presenter.flexOpenEventName())
    }
}
