/*
 * Binds one external-service card: an image fetched by id, a title, and a click handler. bind sets
 * the placeholder first, then starts an asynchronous load. When the load emits, a Glide request
 * draws the result into the image view. The subscription is registered through addDisposable.
 */
package app.externalservice

import android.graphics.PorterDuff
import android.view.ViewGroup
import app.cards.BaseViewHolder
import app.content.ImageRepository
import app.ui.binding.ListItemExternalServiceBinding
import com.bumptech.glide.Glide
import com.renbefen.pegasus.R
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat

class ExternalServiceViewHolder(
    parent: ViewGroup,
    private val clickAction: (ExternalServiceUIModel) -> Unit
) : BaseViewHolder<ListItemExternalServiceBinding>(
    parent = parent,
    ListItemExternalServiceBinding::inflate
) {

    private val imageView
        get() = binding
            .listItemExternalServiceImageViewService

    private val titleView
        get() = binding
            .listItemExternalServiceTextViewTitle

    fun bind(model: ExternalServiceUIModel) {
        // The request is built before the repository emits, so each emitted value only needs load
        // and into. The same placeholder resource id serves as placeholder, error and fallback
        // image.
        val request = Glide.with(imageView)
            .asDrawable()
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(model.backgroundPlaceHolderResId)
                    .error(model.backgroundPlaceHolderResId)
                    .fallback(model.backgroundPlaceHolderResId)
            )
        // Set right away, so a recycled view shows the placeholder and not the previous item's
        // image while the load is pending.
        imageView.setImageResource(model.backgroundPlaceHolderResId)
        ImageRepository.loadImageById(model.backgroundId).subscribe {
            // Runs every time loadImageById emits, and each emission starts a new Glide load into
            // the same view.
            request.load(it).into(imageView)
        }.also(::addDisposable)

        titleView.text = model.title

        // MULTIPLY tints the image with the info color on every bind, covering both the
        // placeholder and the loaded image.
        imageView.setColorFilter(
            ContextCompat.getColor(imageView.context, R.color.info),
            PorterDuff.Mode.MULTIPLY)

        // Setting the listener again on each bind replaces the old one, so clicks report the model
        // bound most recently.
        itemView.setOnClickListener {
            clickAction(model)
        }
    }
}
