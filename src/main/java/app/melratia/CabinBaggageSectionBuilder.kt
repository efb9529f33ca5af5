/*
 * Fills a LinearLayout with Android views for one of two TorreNorViewType sections: involuntary
 * refund or cabin baggage. bindSection empties the layout, then the matching section method
 * appends a divider bar followed by text rows, so the on-screen order is set purely by the order
 * of the add calls. Each text row is a PGSTextView whose text comes from LocalizedStrings and is
 * styled through TextSpans, and some rows add bold spans for fragments substituted into format
 * strings. The only outward call is the refund link, which passes a resolved URL to modalListener.
 */
package app.melratia

import android.view.View
import android.widget.LinearLayout

import app.flow2.ResourceUtils
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * modalListener is used only by the click handler that addInvoluntaryRefundRedirect attaches to
 * the refund link.
 */
class CabinBaggageSectionBuilder(val modalListener: RedirectListener) {
    /**
     * The six strings are resolved once, when the builder is created, and later calls reuse them.
     * addCabinBaggageItems treats index 0 and index 1 specially, and index 1 is never rendered
     * from this list.
     */
    val cabinBaggageMessages = listOf(
        LocalizedStrings.getString(R.string.torreNor_travelDetails_cabinBaggage_item1_message),
        LocalizedStrings.getString(R.string.torreNor_travelDetails_cabinBaggage_item2_part1_message),
        LocalizedStrings.getString(R.string.torreNor_travelDetails_cabinBaggage_item2_1_message),
        LocalizedStrings.getString(R.string.torreNor_travelDetails_cabinBaggage_item2_2_message),
        LocalizedStrings.getString(R.string.torreNor_travelDetails_cabinBaggage_item2_3_message),
        LocalizedStrings.getString(R.string.torreNor_travelDetails_cabinBaggage_item2_4_message)
    )

    /**
     * Adds a top-level bullet row with the filled bullet icon. The margins are start xxx_large,
     * top small, end large and bottom 0, so consecutive bullets sit close together.
     */
    fun addBulletItem(root: LinearLayout, localText: String) {
        val textView = PGSTextView(root.context)
        textView.text = TextSpans.styleSubstrings(
            textView.context, localText, R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey200
        )
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans the layout
        // and grows with its text. Every text row in this class uses the same pair.
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(
            ResourceUtils.getDimensionPixelSize(R.dimen.space_xxx_large),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_small),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_large),
            0
        )
        textView.layoutParams = params
        // The bullet icon is attached through setDrawableFromResource, and compoundDrawablePadding
        // keeps x_small space between the icon and the text.
        textView.setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
        textView.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
        root.addView(textView)
    }

    /**
     * Walks cabinBaggageMessages by position. Index 0 becomes a plain bullet, index 1 becomes the
     * bullet with a bold part, and later indices go through the else branch toward ring bullets.
     */
    fun addCabinBaggageItems(root: LinearLayout) {
        cabinBaggageMessages.forEachIndexed { index, message ->
            val isEmpty = message.isNullOrEmpty()
            when (index) {
                0 -> addBulletItem(root, message)
                // The list's index 1 string is not passed on. addItemTwoWithBoldPart looks up the
                // same part1 resource itself, this time with the bold fragment as its format
                // argument.
                1 -> addItemTwoWithBoldPart(root)
                else -> {
                    if (!isEmpty) {
                        return
                    }
                    addRingBulletItem(root, message)
                }
            }
        }
    }

    /**
     * Builds the second bullet. The part2 string is inserted into the part1 format string, and
     * that same part2 text is then given the bold style inside the result. For example, if part2
     * is "8 kg", every "8 kg" in fullText is rendered bold.
     */
    fun addItemTwoWithBoldPart(root: LinearLayout) {
        val textView = PGSTextView(root.context)
        val boldText = LocalizedStrings.getString(R.string.torreNor_travelDetails_cabinBaggage_item2_part2_message)
        val fullText = LocalizedStrings.getString(
            R.string.torreNor_travelDetails_cabinBaggage_item2_part1_message, boldText
        )
        textView.text = TextSpans.styleSubstrings(
            textView.context,
            fullText,
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey200,
            boldText to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_Grey200
        )
        val params = LinearLayout.LayoutParams(-1, -2)
        // These margins differ from addBulletItem: the top is x_small and the bottom is small,
        // which leaves room before the ring bullets that follow.
        params.setMargins(
            ResourceUtils.getDimensionPixelSize(R.dimen.space_xxx_large),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_large),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_small)
        )
        textView.layoutParams = params
        textView.setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
        textView.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
        root.addView(textView)
    }

    /**
     * Adds the cabin baggage heading note with the warning icon. Its start and end margins are
     * both medium, narrower at the start than the bullet rows, and its top margin is large.
     */
    fun addInformationNote(root: LinearLayout) {
        val textView = PGSTextView(root.context)
        textView.text = TextSpans.styleSubstrings(
            textView.context,
            LocalizedStrings.getString(R.string.torreNor_travelDetails_cabinBaggage_information_title),
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey200
        )
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(
            ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_large),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
            0
        )
        textView.layoutParams = params
        textView.setDrawableFromResource(R.drawable.ic_warning_24_filled, 0)
        textView.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
        // Gravity.CENTER_VERTICAL
        textView.gravity = 16
        root.addView(textView)
    }

    /**
     * Adds a nested bullet with the ring icon. Its start margin comes from a dedicated cabin item
     * dimension rather than space_xxx_large, its top margin is 0 and its bottom margin is x_small.
     */
    fun addRingBulletItem(root: LinearLayout, localText: String) {
        val textView = PGSTextView(root.context)
        textView.text = TextSpans.styleSubstrings(
            textView.context, localText, R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey200
        )
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(
            ResourceUtils.getDimensionPixelSize(R.dimen.travel_assistant_bottom_sheet_cabin_item_margin),
            0,
            ResourceUtils.getDimensionPixelSize(R.dimen.space_large),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
        )
        textView.layoutParams = params
        textView.setDrawableFromResource(R.drawable.ic_paragraph_bullet_16_ring, 0)
        textView.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
        root.addView(textView)
    }

    /**
     * Adds a plain View used as a short bar rather than a text row. Its width is space_xxx_large,
     * its height is the rectangle_width dimension, and it is centered horizontally with an x_small
     * top margin over a rounded grey drawable.
     */
    fun addDivider(root: LinearLayout) {
        val divider = View(root.context)
        val params = LinearLayout.LayoutParams(
            ResourceUtils.getDimensionPixelSize(R.dimen.space_xxx_large),
            ResourceUtils.getDimensionPixelSize(R.dimen.travel_assistant_bottom_sheet_rectangle_width)
        )
        // Gravity.CENTER_HORIZONTAL
        params.gravity = 1
        params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
        divider.layoutParams = params
        divider.background = ResourceUtils.getDrawable(R.drawable.rounded_rect_fill_1dp_grey600)
        root.addView(divider)
    }

    /**
     * Builds the refund link row. The click phrase is inserted into the full redirection text and
     * is also handed to TextSpans.setLinks as the linked part. Tapping it calls
     * modalListener.openRedirectUrl with the URL string resolved here.
     */
    fun addInvoluntaryRefundRedirect(root: LinearLayout) {
        val textView = PGSTextView(root.context)
        val redirectionClick =
            LocalizedStrings.getString(R.string.torreNor_torreNor_involuntaryRefundComponentRedirectionClick_text)
        // The phrase is styled bold first and wrapped in a CharSequence array, which is the form
        // setLinks takes for its link targets.
        val boldTexts = arrayOf<CharSequence>(
            TextSpans.styleSubstrings(
                textView.context, redirectionClick, R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_Grey200
            )
        )
        val fullText = LocalizedStrings.getString(
            R.string.torreNor_torreNor_involuntaryRefundComponentRedirection_text, redirectionClick
        )
        // The URL is resolved before setLinks, so the click lambda captures this value rather than
        // looking it up at tap time.
        val redirectionUrl =
            LocalizedStrings.getString(R.string.torreNor_torreNor_involuntaryRefundComponentRedirection_url)
        TextSpans.setLinks(fullText, textView, boldTexts) {
            modalListener.openRedirectUrl(redirectionUrl)
        }
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(
            ResourceUtils.getDimensionPixelSize(R.dimen.space_xxx_large),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_medium)
        )
        textView.layoutParams = params
        // Unlike the other rows, this one assigns no styleSubstrings result to text. Its base
        // appearance is applied here, after setLinks, through setCustomTextAppearance.
        textView.setCustomTextAppearance(R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey200)
        root.addView(textView)
    }

    /**
     * The two fragments serve two purposes: they fill the format string, and they are then marked
     * bold. For example, spans becomes [(covid text, bold), (duration text, bold)], and
     * buildStyledText receives that list together with the regular base style.
     */
    fun addInvoluntaryRefundDetails(root: LinearLayout) {
        val messageParts = arrayOf(
            LocalizedStrings.getString(R.string.torreNor_torreNor_involuntaryRefundComponentCovid_text),
            LocalizedStrings.getString(R.string.torreNor_torreNor_involuntaryRefundComponentDuration_text)
        )
        val textView = PGSTextView(root.context)
        val formattedMessage = LocalizedStrings.getString(
            R.string.torreNor_torreNor_involuntaryRefundComponent_text, *messageParts
        )
        val boldStyle = R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_Grey200
        val spans = messageParts.map { it to boldStyle }
        textView.text = TextSpans.buildStyledText(
            textView.context, formattedMessage, R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey200, spans
        )
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(
            ResourceUtils.getDimensionPixelSize(R.dimen.space_xxx_large),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
            0
        )
        textView.layoutParams = params
        root.addView(textView)
    }

    /**
     * Adds the refund heading note. It matches addInformationNote in margins, padding and
     * centering, but uses the colored info icon and the refund title string.
     */
    fun addInvoluntaryRefundInfo(root: LinearLayout) {
        val textView = PGSTextView(root.context)
        textView.text = TextSpans.styleSubstrings(
            textView.context,
            LocalizedStrings.getString(R.string.torreNor_torreNor_involuntaryRefundComponent_title),
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey200
        )
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(
            ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_large),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
            0
        )
        textView.layoutParams = params
        textView.setDrawableFromResource(R.drawable.ic_icon_info_colored_24, 0)
        textView.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
        // Gravity.CENTER_VERTICAL
        textView.gravity = 16
        root.addView(textView)
    }

    fun bindSection(root: LinearLayout, type: TorreNorViewType) {
        // Clearing first means calling bindSection again on the same layout replaces the section
        // instead of appending a second copy.
        root.removeAllViews()
        when (type) {
            TorreNorViewType.INVOLUNTARY_REFUND -> addInvoluntaryRefundSection(root)
            TorreNorViewType.CABIN_BAGGAGE -> addCabinBaggageSection(root)
        }
    }

    /**
     * Adds, in this order, the divider, the warning note and the bullet items.
     */
    fun addCabinBaggageSection(root: LinearLayout) {
        addDivider(root)
        addInformationNote(root)
        addCabinBaggageItems(root)
    }

    /**
     * Adds, in this order, the divider, the info title, the bold-fragment details and the link
     * row.
     */
    fun addInvoluntaryRefundSection(root: LinearLayout) {
        addDivider(root)
        addInvoluntaryRefundInfo(root)
        addInvoluntaryRefundDetails(root)
        addInvoluntaryRefundRedirect(root)
    }
}
