/*
 * Feeds a ViewPager one image page per gift theme and outlines the current page with a border.
 * instantiateItem inflates a drawee view, loads the image found for the theme's code, attaches it
 * and returns the view itself as the page key. isViewFromObject and destroyItem rely on that key
 * being the view. setPrimaryItem first clears rounding on every attached page, then gives the
 * current page a border in a light color with the configured width and corner radius.
 */
package giftcard.customization

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.content.ImageRepository
import app.flow2.BorderFactory
import app.flow2.ResourceUtils as ColorResolver
import app.giftcard3.GiftTheme
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView
import com.renbefen.pegasus.R

class GiftCardThemePagerAdapter(val themes: List<GiftTheme>) : PagerAdapter() {
    override fun getCount() = themes.size

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as PGSDraweeView)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
                .inflate(
                        R.layout.list_item_giftcard_theme,
                        container,
                        false
                ) as PGSDraweeView
        // A theme with no code is looked up with an empty id.
        view.setImageURI(ImageRepository.getImageUrlById(themes[position].code ?: ""))
        container.addView(view)

        return view
    }

    /**
     * True only when the page key is this same view, as instantiateItem returns the view itself.
     */
    override fun isViewFromObject(view: View, item: Any) = view == item

    /**
     * Clearing all attached pages first leaves the border on the current page only, wherever it
     * was drawn before.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        // Clear the border on every page, then draw it on the selected one
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as PGSDraweeView).hierarchy.setRoundingParams(null)
        }
        val selectedColor: Int = ColorResolver.getColor(R.color.base_light)

        (item as PGSDraweeView).hierarchy.setRoundingParams(
                BorderFactory.createBorder(
                        selectedColor,
                        ColorResolver.getDimension(R.dimen.gift_card_border_width),
                        ColorResolver.getDimension(R.dimen.gift_card_border_corner_radius)
                )
        )
    }
}
