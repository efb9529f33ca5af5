/*
 * Binds one campaign model to a row view: the campaign image, an optional badge and the title.
 * bind must run before clicks do anything, because it stores the model that the image's click
 * listener later reports through onItemClick. Until then boundModel is null and clicks are
 * dropped.
 */
package app.campaign.list

import android.view.View
import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.content.ImageRepository
import app.flow2.ResourceUtils
import app.flow2.bindViewHolderView
import app.localization.LocalizedStrings
import animation.setTextIfNotEmpty
import animation.setVisible
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import androidx.core.view.ViewCompat
import com.bumptech.glide.request.RequestOptions

class CampaignListItemViewHolder(
    parent: ViewGroup,
    private val onItemClick: ((View, CampaignListItemUIModel) -> Unit)?
) : DisposingViewHolder(parent, R.layout.list_item_campaign) {

    private val imageViewCampaign: PGSImageView by bindViewHolderView(R.id.list_item_campaign_image_view_campaign)
    private val textViewTitle: PGSTextView by bindViewHolderView(R.id.list_item_campaign_text_view_title)
    val textViewBadge: PGSTextView by bindViewHolderView(R.id.list_item_campaign_text_view_tag)

    private var boundModel: CampaignListItemUIModel? = null

    init {
        ViewCompat.setElevation(textViewBadge, textViewBadge.resources.getDimensionPixelSize(R.dimen.space_xx_small).toFloat())
        // Only the image view is clickable, not the whole row.
        imageViewCampaign.setOnClickListener { view -> notifyItemClick(view) }
    }

    fun bind(model: CampaignListItemUIModel) {
        boundModel = model
        // Placeholder, error and fallback all use the same overlay drawable, so a loading, failed
        // or null load shows one look. dontTransform and dontAnimate keep Glide from reshaping or
        // fading the image.
        Glide.with(imageViewCampaign)
            .asDrawable()
            .load(ImageRepository.getImageUrlByPath(model.imageUrlPath))
            .apply(RequestOptions().placeholder(R.drawable.overlay_campaign_1)
                .error(R.drawable.overlay_campaign_1)
                .fallback(R.drawable.overlay_campaign_1)
                .dontTransform()
                .dontAnimate()
            )
            .into(imageViewCampaign)

        // Badge rule: hidden when badgeVisible is false; otherwise special picks the orange
        // special title and anything else the red popular title. Visibility is set on both
        // branches, so a recycled holder never keeps an old badge state.
        if (!model.badgeVisible) {
            textViewBadge.setVisible(false)
        } else {
            if (model.special) {
                textViewBadge.setText(LocalizedStrings.getString(R.string.mainMenu_campaigns_special_title))
                textViewBadge.setBackground(ResourceUtils.getDrawable(R.drawable.badge_orange))
            } else {
                textViewBadge.setText(LocalizedStrings.getString(R.string.mainMenu_campaigns_popular_title))
                textViewBadge.setBackground(ResourceUtils.getDrawable(R.drawable.badge_red))
            }
            textViewBadge.setVisible(true)
        }

        textViewTitle.setTextIfNotEmpty(model.title)
    }

    /**
     * The callback receives itemView, the whole row, rather than the clicked image view passed in.
     */
    private fun notifyItemClick(view: View) = boundModel?.let { model ->
        onItemClick?.invoke(itemView, model)
    }
}
