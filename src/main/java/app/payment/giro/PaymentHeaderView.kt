/*
 * Draws the header row of an expandable payment card: an arrow image beside a title, laid out
 * horizontally. The card's owner turns the arrow through AnimationHelper2 when the state changes,
 * and sets the title from a translatable string.
 */
package app.payment.giro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import animation.getTranslatedText
import app.model3.TranslatableString
import app.ui.binding.PaymentExpandableHeaderBinding
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import ui.animation.AnimationHelper2

class PaymentHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding = PaymentExpandableHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    private val imageViewHeaderArrow: PGSImageView
        get() = binding.arrow
    private val textviewHeaderTitle: PGSTextView
        get() = binding.titleText

    /**
     * The direction of the arrow animation follows onExpand.
     */
    fun rotateArrow(onExpand: Boolean) {
        AnimationHelper2.animateExpandArrow(imageViewHeaderArrow, onExpand)
    }

    fun setTitle(title: TranslatableString?) {
        // A null title is passed to getTranslatedText as it is.
        textviewHeaderTitle.text = getTranslatedText(title)
    }
}
