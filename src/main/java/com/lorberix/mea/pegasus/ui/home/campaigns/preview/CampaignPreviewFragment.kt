/*
 * Shows one campaign preview as a full-screen image that opens the campaign when tapped. The ui
 * model is passed in through the fragment arguments by create and read back lazily under the same
 * key. In onStart, when the model is present, the image is loaded from the model's image path and
 * the root layout is made clickable. A tap sends the campaign id and position to the presenter.
 */
package com.lorberix.mea.pegasus.ui.home.campaigns.preview

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView
import com.renbefen.pegasus.R
import app.content.ImageRepository
import dagger.hilt.android.AndroidEntryPoint
import mvp2.BackNavigationWarningHost
import campaigns.preview.CampaignListPresenter
import campaigns.preview.CampaignPreviewUiModel
import app.util4.BundleUtils
import app.flow2.bindFragmentView

@AndroidEntryPoint
class CampaignPreviewFragment : Hilt_CampaignPreviewFragment<BackNavigationWarningHost,
    CampaignListPresenter>() {

    override fun getLayoutResId() = R.layout.fragment_campaign_preview

    val imageViewBackground by bindFragmentView<PGSDraweeView>(
        R.id.fragment_campaign_preview_image_view_background
    )

    val layoutRoot by bindFragmentView<ViewGroup>(
        R.id.fragment_campaign_preview_layout_background
    )

    /**
     * The model is null when the fragment has no arguments, for example when it is built without
     * create; every use checks for that.
     */
    val uiModel by lazy {
        arguments?.let {
            BundleUtils.getParcelable(
                it,
                KEY_UI_MODEL,
                CampaignPreviewUiModel::class.java
            )
        }
    }

    override fun createPresenter() = CampaignListPresenter()

    override fun onStart() {
        super.onStart()
        // Without a model, no image is set and no click listener is attached, so the preview stays
        // blank and inert.
        uiModel?.let { uiModel ->
            imageViewBackground.setImageURI(ImageRepository.getImageUrlByPath(uiModel.imageUrlPath))
            layoutRoot.run {
                isClickable = true
                setOnClickListener(this@CampaignPreviewFragment::onPreviewClick)
            }
        }
    }

    private fun onPreviewClick(view: View) {
        uiModel?.let {
            presenter.loadCampaign(it.campaignId, it.position)
        }
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        fun create(uiModel: CampaignPreviewUiModel): CampaignPreviewFragment {
            return CampaignPreviewFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putParcelable(KEY_UI_MODEL, uiModel)
                }
            }
        }
    }
}
