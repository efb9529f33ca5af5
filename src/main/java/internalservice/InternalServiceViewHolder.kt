package internalservice

import android.view.ViewGroup
import app.additionalservices.AdditionalServicesUiModel
import app.additionalservices.AdditionalServicesViewHolder
import app.content.ImageRepository
import app.ui.binding.ListItemInternalServiceBinding
import com.bumptech.glide.Glide

/**
 * An internal service card: image, title and description. A click hands the model to the action.
 */
class InternalServiceViewHolder(
    parent: ViewGroup,
    private val clickAction: (InternalServiceUiModel) -> Unit
) : AdditionalServicesViewHolder<ListItemInternalServiceBinding>(
    parent, ListItemInternalServiceBinding::inflate
) {

    override fun bind(uiModel: AdditionalServicesUiModel) {
        val model = uiModel as? InternalServiceUiModel ?: return
        val imageView = binding.serviceImageView
        // The placeholder shows until the image for the id arrives.
        imageView.setImageResource(model.backgroundPlaceHolderResId)
        sa0.b_2.adapt(
            ImageRepository.loadImageById(model.backgroundId).subscribe { url ->
                Glide.with(imageView).load(url).placeholder(model.backgroundPlaceHolderResId).into(imageView)
            }
        ).addToDisposables()
        binding.titleText.text = model.title
        binding.descriptionText.text = model.description
        itemView.setOnClickListener { clickAction(model) }
    }
}
