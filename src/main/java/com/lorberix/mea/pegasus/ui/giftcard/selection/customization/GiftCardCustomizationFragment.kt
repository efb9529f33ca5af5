/*
 * Hosts a vertical RecyclerView of gift card customization items driven by
 * GiftCardSelectionPresenter, the alias of the imported GiftCardSelectionFragment. The presenter
 * pushes item models through showGiftCardModels, and when there is no view state, onNoViewState
 * pulls presenter.models directly. Amount choices made inside the list come back through
 * onAmountChanged and go to presenter.onAmountSelected. Each time the fragment becomes visible it
 * calls attachToPresenter again.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.renbefen.pegasus.R
import app.checkin.share.ShareInfoSpaceDecoration
import giftcard.customization.GiftCardCustomizationAdapter
import giftcard.customization.GiftCardCustomizationItemModel
import giftcard.customization.GiftCardCustomizationListener
import app.giftcard.customization.GiftCardSelectionFragment as GiftCardSelectionPresenter
import app.giftcard.customization.GiftCardSelectionView
import app.model3.FareAmount

class GiftCardCustomizationFragment :
    Hilt_GiftCardCustomizationFragment<GiftCardSelectionView,
            GiftCardSelectionPresenter> (),
        GiftCardSelectionView,
        GiftCardCustomizationListener {

    /**
     * Lazy, so the adapter is built on first use in initViews and reports item events back to this
     * fragment as its GiftCardCustomizationListener.
     */
    private val adapter by lazy { GiftCardCustomizationAdapter(listener = this) }

    @BindView(R.id.fragment_giftcard_recycler_view_customization)
    lateinit var recyclerView: PGSRecyclerView

    override fun createPresenter() = GiftCardSelectionPresenter()
    override fun getLayoutResId() = R.layout.fragment_giftcard_customization
    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Tells RecyclerView that adapter changes never resize the view itself, so item updates
        // skip a full relayout.
        recyclerView.setHasFixedSize(true)
        // A dimension resource id is passed, not a pixel value, to space the items.
        recyclerView.addItemDecoration(
            ShareInfoSpaceDecoration(
                R.dimen.space_medium
            )
        )
        recyclerView.adapter = adapter
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Runs on every change to visible, so repeated show cycles attach repeatedly; hiding does
        // nothing here.
        if (isVisible) {
            presenter.attachToPresenter()
        }
    }

    override fun onAmountChanged(fareAmount: FareAmount) {
        presenter.onAmountSelected(fareAmount)
    }

    override fun showGiftCardModels(models: List<GiftCardCustomizationItemModel>) {
        adapter.replaceModels(models)
    }

    /**
     * Without saved view state the list is filled from the presenter's current models.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        showGiftCardModels(presenter.models)
    }

    companion object {
        /**
         * Takes no arguments; everything the screen shows comes from the presenter.
         */
        fun create() = GiftCardCustomizationFragment()
    }
}
