package app.flex

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.renbefen.pegasus.R
import app.ui.binding.FlexImageBinding
import app.cards.DisposingViewHolder
import app.content.ImageRepository

internal class FlexImageViewHolder constructor(
        parent: ViewGroup
) : DisposingViewHolder(parent, R.layout.layout_flex_image) {

    private val imageView: PGSImageView = FlexImageBinding.bind(itemView).image

    fun bindUiModel(uiModel: FlexNativeModel) {
        // The asset's image address is passed to loadImage. addTo ties the subscription to this
        // holder's disposal.
        addTo(ImageRepository.loadImageByAsset(uiModel.assetName).f({ loadImage(it) }, {}, {}))
    }

    private fun loadImage(imageUri: String) {
        // The builder is created from imageView so the Glide request is bound to imageView's
        // lifecycle.
        val requestBuilder = Glide.with(imageView).asDrawable()
        requestBuilder.load(imageUri).into(imageView)
    }
}
