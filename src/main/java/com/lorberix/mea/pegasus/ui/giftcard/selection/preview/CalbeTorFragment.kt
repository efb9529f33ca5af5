/*
 * Shows the gift card preview as one list, whose rows come from CalbeTorAdapter. Each time the
 * fragment becomes visible the presenter loads the preview, then pushes rows back through
 * showItems and the invoice through showInvoice. Row actions return through CalbeTorListener:
 * continue opens the invoice, dismiss opens the terms, and URL clicks open the link. The
 * presenter's "logged in" check is answered by the terms checkbox, and navigateToLogin points the
 * user at that checkbox.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.preview

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.checkin.share.ShareInfoSpaceDecoration
import app.invoice.InvoiceInfoUiModel
import app.localization.LocalizedStrings
import giftcard.preview.CalbeTorAdapter
import giftcard.preview.CalbeTorItem
import calbetor.CalbeTorItems
import calbetor.CalbeTorListener
import calbetor.GiftCardSelectionFragment
import calbetor.GiftCardSelectionView
import nb0.Tooltip

@AndroidEntryPoint
class CalbeTorFragment :
    Hilt_CalbeTorFragment<GiftCardSelectionView, GiftCardSelectionFragment>(),
    GiftCardSelectionView,
    CalbeTorListener {

    companion object {
        fun newInstance(): CalbeTorFragment = CalbeTorFragment()
    }

    // Scrolls to the last item and points a tooltip at the terms and conditions
    override fun navigateToLogin() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1)
        TooltipHelper.showTooltip(
            recyclerView,
            LocalizedStrings.getString(R.string.giftCard_previewScreen_termsAndConditions_tooltip_label),
            R.style.PGSTooltip_Gray,
            Tooltip.TooltipPosition.BOTTOM
        )
    }

    /**
     * Returns whether the terms are accepted, not any session state, so the presenter's flow is
     * gated on the checkbox.
     */
    override fun isLoggedIn(): Boolean {
        return adapter.isTermsAccepted()
    }

    @BindView(R.id.fragment_giftcard_recycler_view_preview)
    lateinit var recyclerView: PGSRecyclerView

    /**
     * Created on first use with this fragment as listener, so clicks in the view holders reach the
     * presenter through the callbacks below.
     */
    val adapter: CalbeTorAdapter by lazy { CalbeTorAdapter(listener = this) }

    override fun createPresenter() = GiftCardSelectionFragment()

    override fun createViewState() = CalbeTorItems()

    /**
     * The cast gives null when the stored state is not CalbeTorItems.
     */
    override fun getViewState(): CalbeTorItems? {
        return super.getViewState() as? CalbeTorItems
    }

    override fun getLayoutResId(): Int = R.layout.fragment_giftcard_preview

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The list size is set by the adapter rather than by content changes.
            setHasFixedSize(true)
            addItemDecoration(ShareInfoSpaceDecoration(R.dimen.space_x_large))
            // The qualifier is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@CalbeTorFragment.adapter
        }
    }

    override fun showItems(models: List<CalbeTorItem>) {
        // Stores the rows in the view state before the adapter gets them. When viewState is null
        // only the storage is skipped.
        viewState?.models = models
        adapter.setPreviewItems(models)
    }

    override fun showInvoice(model: InvoiceInfoUiModel) {
        adapter.updateInvoice(model)
    }

    override fun onContinue() {
        presenter.openInvoice()
    }

    /**
     * The preview is reloaded on every transition to visible, not only the first.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            presenter.loadPreview()
        }
    }

    override fun onDismiss() {
        presenter.openTermsAndConditions()
    }

    override fun onUrlClicked(url: String) {
        openUrl(url)
    }
}
