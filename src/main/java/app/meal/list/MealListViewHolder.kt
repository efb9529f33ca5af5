/*
 * Binds the rows of a meal list through two kinds of view holder that share inflation through
 * BindingViewHolder: one for section headers and one for meal rows. Header binding reads its
 * string ids and colours from the header type. Meal binding stores the model, then sets the root
 * id, the enabled state, the count badge, the title and the price, and routes taps to a
 * MealListView. It also starts an async image load whose success, error and completion handlers
 * each update the image view. Image size comes from lazily computed companion dimensions shared by
 * every meal row.
 */
package app.meal.list

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import animation.setVisible
import app.content.ImageRepository
import app.flow2.ResourceUtils
import app.flow2.TabletChecker
import app.localization.getString
import app.cards.BindingViewHolder
import app.ui.binding.ListItemMealBinding
import app.ui.binding.ListItemMealHeaderBinding
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2

sealed class MealListViewHolder<VB : ViewBinding>(
    parent: ViewGroup,
    layoutInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BindingViewHolder<VB>(parent, layoutInflater) {

    class HeaderViewHolder(parent: ViewGroup) :
        MealListViewHolder<ListItemMealHeaderBinding>(
            parent,
            ListItemMealHeaderBinding::inflate
        ) {

        fun bindHeader(uiModel: HeaderItemUIModel): Unit = with(binding) {
            titleText.text = getString(uiModel.type.titleStringId)
            subtitleText.apply {
                // The subtitle shows only when the type has an indicator and the header is
                // expanded, so a type with no indicator stays hidden even when expanded.
                val isVisible = uiModel.type.indicatorStringId != null && uiModel.isExpanded
                setVisible(isVisible)
                text = uiModel.type.subtitleStringId?.let { getString(it) }
                // Only types with an indicator get a drawable, tinted with the type's
                // indicatorColor.
                uiModel.type.indicatorStringId?.let {
                    setDrawable(
                        it,
                        0,
                        drawableTintId = uiModel.type.indicatorColor()
                    )
                }
                setTextColor(uiModel.type.textColor())
            }
        }
    }

    class MealViewHolder(
        parent: ViewGroup
    ) : MealListViewHolder<ListItemMealBinding>(parent, ListItemMealBinding::inflate) {

        companion object Dimens {
            /**
             * Width is the height times the aspect-ratio resource, truncated: a height of 200 with
             * a ratio of 1.5 gives 300. Both values are computed on first access and shared by all
             * holders.
             */
            val imageWidth by lazy {
                (imageHeight * ResourceUtils.getFloatValue(R.dimen.meal_image_aspect_ratio)).toInt()
            }
            val imageHeight by lazy { ResourceUtils.getDimensionPixelSize(R.dimen.meal_image_height) }
        }

        /**
         * Set by bindMealItem; updateRootId reads it, so calling updateRootId before the first
         * bind throws UninitializedPropertyAccessException.
         */
        lateinit var uiModel: CateringMeal
        /**
         * One builder per holder, reused for every image load on this row.
         */
        private val controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()

        fun bindMealItem(uiModel: CateringMeal, listener: MealListView) {
            this.uiModel = uiModel
            updateRootId()
            getAddButton().isEnabled = !uiModel.isDisabled
            getAddButton().setOnClickListener { onAddButtonClick(listener, uiModel, it) }
            binding.root.setOnClickListener { onItemClick(listener, uiModel, it) }
            // A count of 0 hides the badge; any other count is shown as text, so 3 shows "3".
            if (uiModel.count == 0) {
                getCountTextView().visibility = View.GONE
            } else {
                getCountTextView().text = uiModel.count.toString()
                getCountTextView().visibility = View.VISIBLE
            }
            // The load's handlers load the image on success, clear it on error, and also clear it
            // on completion. The subscription is added to the holder's disposables.
            sa0.b_2.adapt(
                ImageRepository.loadImageByAsset(uiModel.catering.code)
                    .subscribe(
                        ::loadMealImage,
                        ::clearImageOnError,
                        ::clearImage
                    )
            ).addToDisposables()
            getTitleTextView().text = uiModel.catering.title.label
            getPriceTextView().text = uiModel.catering.price.formatAmount()
            // Child views and the row itself are both enabled only when the meal is not disabled.
            AnimationHelper2.setViewsEnabled(!uiModel.isDisabled, itemView)
            itemView.isEnabled = !uiModel.isDisabled
        }

        private fun loadMealImage(url: String) {
            // The requested size follows getImageScale. A 300x200 slot asks for 300x200.
            val request = ge.b_2.u(Uri.parse(url)).setResizeOptions(
                com.facebook.imagepipeline.common.ResizeOptions(
                    (imageWidth * getImageScale()).toInt(),
                    (imageHeight * getImageScale()).toInt()
                )
            ).build()

            // Passing the current controller lets Fresco reuse it when a recycled row loads a new
            // image.
            controllerBuilder.setOldController(getImageView().controller)
            controllerBuilder.setImageRequest(request)
            getImageView().controller = controllerBuilder.build()
            getImageView().setImageURI(url)
        }

        private fun clearImageOnError(throwable: Throwable) {
            getImageView().setImageURI("")
        }

        private fun clearImage() {
            getImageView().setImageURI("")
        }

        // Tablets and phones both request the image at slot size
        private fun getImageScale(): Float = if (TabletChecker.isTablet(itemView.context)) 1f else 1f
        fun getImageView(): PGSDraweeView = binding.mealImage
        fun getAddButton(): ImageButton = binding.addButton
        private fun getCountTextView(): PGSTextView = binding.countText
        private fun getPriceTextView(): PGSTextView = binding.priceText
        private fun getTitleTextView(): PGSTextView = binding.titleText

        /**
         * Free meals get meal_list_item_free as the root id, and all others get
         * meal_list_item_paid.
         */
        fun updateRootId() {
            binding.root.id = if (uiModel.catering.isFreeMeal) {
                R.id.meal_list_item_free
            } else {
                R.id.meal_list_item_paid
            }
        }

        /**
         * Add-button taps reach listener.onMealClicked through notifyAddClicked.
         */
        private fun onAddButtonClick(listener: MealListView, uiModel: CateringMeal, view: View) {
            notifyAddClicked(listener, uiModel, view)
        }

        /**
         * Row taps reach listener.openRenvaNex through notifyItemClicked.
         */
        private fun onItemClick(listener: MealListView, uiModel: CateringMeal, view: View) {
            notifyItemClicked(listener, uiModel, view)
        }

        private fun notifyAddClicked(listener: MealListView, uiModel: CateringMeal, view: View) {
            listener.onMealClicked(uiModel)
        }

        private fun notifyItemClicked(listener: MealListView, uiModel: CateringMeal, view: View) {
            listener.openRenvaNex(uiModel)
        }
    }
}
