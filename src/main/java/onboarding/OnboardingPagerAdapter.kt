/*
 * Builds ViewPager pages for a general onboarding flow from OnboardingItem entries.
 * instantiateItem sends OnboardingItemModel entries to a feature layout with a title, styled info
 * and optional drawable-and-text rows. Every other entry goes to the BolBol layout with two click
 * callbacks. Pages are added to the pager container and returned as their own keys, which
 * destroyItem and isViewFromObject rely on.
 */
package onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import animation.ConstraintSide
import animation.setPaddings
import app.flow2.ResourceUtils
import app.flow2.TextSpans
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class OnboardingPagerAdapter(private val models: List<OnboardingItem>) : PagerAdapter() {

    private fun createItemView(container: ViewGroup, model: OnboardingItemModel): LinearLayout {
        val layout = LayoutInflater
            .from(container.context)
            .inflate(R.layout.layout_feature_onboarding_item, container, false) as LinearLayout

        layout.findViewById<PGSTextView>(R.id.layout_feature_onboarding_item_text_view_title).text = model.title
        layout.findViewById<PGSTextView>(R.id.layout_feature_onboarding_item_text_view_info).text = buildInfoText(container.context, model)

        // A null listItems leaves the items container untouched.
        model.listItems?.let { listItems ->

            val container = layout.findViewById<LinearLayout>(R.id.layout_feature_onboarding_layout_container_items)
            // Entries with empty text get no row
            val nonBlankTexts = listItems.filter {
                // For example, three pairs where one has empty text yield two rows.
                it.second.isNotEmpty()
            }
            // Here container is the items LinearLayout, which shadows the pager container
            // parameter, so rows never go into the pager itself.
            nonBlankTexts.forEach { drawableResIdWithTextPair ->
                container.addView(PGSTextView(layout.context).apply {
                    // The pair's first value goes to setDrawableFromResource and its second value
                    // becomes the row text.
                    setDrawableFromResource(drawableResIdWithTextPair.first, 0)
                    text = drawableResIdWithTextPair.second
                    // The space_x_small gap separates the drawable from the row text.
                    compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.space_x_small)
                    // The space_medium top padding spaces each row from the one above it.
                    setPaddings(ResourceUtils.getDimensionPixelSize(R.dimen.space_medium), ConstraintSide.TOP)
                })
            }
        }

        return layout
    }

    /**
     * Reuses the BolBol layout and ids; the button fires firstButtonAction and the second text
     * view fires secondButtonAction.
     */
    private fun createActionView(container: ViewGroup, model: OnboardingItemWithActionModel): LinearLayout {
        val layout = LayoutInflater
            .from(container.context)
            .inflate(R.layout.layout_new_user_bolbol_onboarding, container, false) as LinearLayout

        layout.findViewById<PGSTextView>(R.id.layout_new_user_bolbol_onboarding_textview_screen_title).text = model.title
        layout.findViewById<PGSTextView>(R.id.layout_new_user_bolbol_onboarding_textview_screen_message).text = model.info

        layout.findViewById<PGSButton>(R.id.layout_new_user_bolbol_onboarding_button_first).setOnClickListener {
            model.firstButtonAction()
        }

        layout.findViewById<PGSTextView>(R.id.layout_new_user_bolbol_onboarding_text_view_second).setOnClickListener {
            model.secondButtonAction()
        }

        return layout
    }

    // Styles the bold parts of the info text when there are any
    private fun buildInfoText(context: Context, model: OnboardingItemModel): CharSequence? {
        // With no bold pairs, the plain info string is returned without span styling.
        return if (model.infoBoldPairList.isNotEmpty()) {
            TextSpans.buildStyledText(
                context, model.info,
                R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                model.infoBoldPairList
            )
        } else model.info
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Anything that is not an OnboardingItemModel is cast to OnboardingItemWithActionModel, so
        // models must hold only these two kinds or the cast throws ClassCastException.
        val layout = when (models[position]) {
            is OnboardingItemModel -> createItemView(container, models[position] as OnboardingItemModel)
            else -> createActionView(container, models[position] as OnboardingItemWithActionModel)
        }

        // The page must be attached here, and the returned layout serves as the key for
        // destroyItem and isViewFromObject.
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Both builders return a LinearLayout, so the key always casts back.
        container.removeView(`object` as LinearLayout)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return models.size
    }
}
