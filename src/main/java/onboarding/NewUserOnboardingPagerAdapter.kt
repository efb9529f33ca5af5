/*
 * Builds ViewPager pages for new-user onboarding from a list of OnboardingModel entries.
 * instantiateItem picks a builder by runtime type and the extraInfo flag. Welcome pages and
 * feature pages both set their info through buildInfoText, while BolBol pages wire two click
 * callbacks from the model. Each page is added to the pager container and returned as its own key,
 * which destroyItem removes and isViewFromObject matches.
 */
package onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import animation.setTextKeepBounds
import app.flow2.TextSpans
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * The page index is the position in models, and the list is read on every instantiateItem and
 * getCount call.
 */
class NewUserOnboardingPagerAdapter(private val models: List<OnboardingModel>) : PagerAdapter() {

    private fun createItemView(container: ViewGroup, model: NewUserOnboardingItemModel): View {
        val view = LayoutInflater
            .from(container.context)
            .inflate(R.layout.layout_feature_onboarding_item, container, false) as LinearLayout

        view.findViewById<PGSTextView>(R.id.layout_feature_onboarding_item_text_view_title).text = model.title
        view.findViewById<PGSTextView>(R.id.layout_feature_onboarding_item_text_view_info).text = buildInfoText(container.context, model)
        // Only the feature item layout shows secondInfo; the welcome layout sets no such view.
        view.findViewById<TextView>(R.id.layout_feature_onboarding_item_text_view_info_2).setTextKeepBounds(model.secondInfo)

        return view
    }

    /**
     * Title and message are set as plain text with no bold styling. The button runs
     * firstButtonAction and the second text view runs secondButtonAction on each tap.
     */
    private fun createBolBolView(container: ViewGroup, model: NewUserBolBolOnboardingItemModel): View {
        val view = LayoutInflater
            .from(container.context)
            .inflate(R.layout.layout_new_user_bolbol_onboarding, container, false) as LinearLayout

        view.findViewById<PGSTextView>(R.id.layout_new_user_bolbol_onboarding_textview_screen_title).text = model.title
        view.findViewById<PGSTextView>(R.id.layout_new_user_bolbol_onboarding_textview_screen_message).text = model.info

        view.findViewById<PGSButton>(R.id.layout_new_user_bolbol_onboarding_button_first).setOnClickListener {
            model.firstButtonAction()
        }

        view.findViewById<PGSTextView>(R.id.layout_new_user_bolbol_onboarding_text_view_second).setOnClickListener {
            model.secondButtonAction()
        }
        return view
    }

    /**
     * Sets the same title and styled info as createItemView, but in the welcome layout and without
     * secondInfo.
     */
    private fun createWelcomeView(container: ViewGroup, model: NewUserOnboardingItemModel): View {
        return (LayoutInflater
            .from(container.context)
            .inflate(R.layout.layout_new_user_onboarding_welcome, container, false) as LinearLayout).apply {
                this.findViewById<PGSTextView>(R.id.layout_new_user_onboarding_item_text_view_title).text = model.title
                this.findViewById<PGSTextView>(R.id.layout_new_user_onboarding_item_text_view_info).text =
                    buildInfoText(container.context, model)
            }
    }

    // Styles the bold parts of the info text when there are any
    private fun buildInfoText(context: Context, model: NewUserOnboardingItemModel): CharSequence? {
        // An empty bold list returns model.info unchanged and skips TextSpans entirely.
        return if (model.infoBoldPairList.isNotEmpty()) {
            TextSpans.buildStyledText(
                context, model.info,
                R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                model.infoBoldPairList
            )
        } else model.info
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when (val item = models[position]) {
            // Items flagged with extra info use the welcome layout
            is NewUserOnboardingItemModel -> if (models[position].extraInfo) {
                createWelcomeView(container, models[position] as NewUserOnboardingItemModel)
            } else {
                createItemView(container, models[position] as NewUserOnboardingItemModel)
            }
            is NewUserBolBolOnboardingItemModel -> createBolBolView(container, models[position] as NewUserBolBolOnboardingItemModel)
            else -> error("${item::class.java} type is not supported!")
        }
        // PagerAdapter requires the page to be attached here; the returned view is the key later
        // passed to destroyItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Every builder inflates a LinearLayout, so this cast holds for any key returned by
        // instantiateItem.
        container.removeView(`object` as LinearLayout)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return models.size
    }
}
