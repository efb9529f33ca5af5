package app.flex

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.renbefen.pegasus.R
import app.ui.binding.FlexImageBinding
import app.cards.DisposingViewHolder
import app.content.ImageRepository

internal class FlexImageViewHolder constructor(
        parent: ViewGroup,
        binding: FlexImageBinding = FlexImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : DisposingViewHolder(parent, R.layout.layout_flex_image) {

    private val imageView: PGSImageView = binding.image

    fun bindUiModel(uiModel: FlexNativeModel) {
        // The value from the first asset lookup is passed to loadImage as the asset to look up
        // again. addTo ties both subscriptions to this holder's disposal.
        addTo(ImageRepository.loadImageByAsset(uiModel.assetName).f({ loadImage(it) }, {}, {}))
    }

    private fun loadImage(imageUri: String) {
        // The builder is created before the lookup so the Glide request is bound to imageView's
        // lifecycle.
        val requestBuilder = Glide.with(imageView).asDrawable()
        addTo(ImageRepository.loadImageByAsset(imageUri)
                .e({ requestBuilder.load(it).into(imageView) }))
    }
}
