/*
 * Renders one expandable card whose radio group lists the endpoints of a bound model. bindUiModel
 * fills in the title and adds one radio button per endpoint, and each button reports its display
 * name through the model's callback when it becomes checked. Tapping the card toggles expansion,
 * which animates the group's height and the chevron. selectEndpoint checks a button by matching
 * its text with listenerEnabled turned off, so a selection made from code does not reach the
 * callback.
 */
package endpoint.chooser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import animation.animateHeight
import animation.setTextAppearanceRes
import animation.setVisible
import app.ui.binding.EndpointChooserItemBinding
import app.view.childrenSequence
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import kotlin.jvm.JvmOverloads
import ui.animation.AnimationHelper2

class EndpointChooserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    /**
     * Set only by bindUiModel, and null until a model is bound.
     */
    var uiModel: EndpointChooserItemUIModel? = null
        private set

    private val binding = EndpointChooserItemBinding.inflate(LayoutInflater.from(context), this)
    private val textViewTitle: PGSTextView
        get() = binding.titleView
    private val imageChevron: PGSImageView
        get() = binding.chevronImage
    private val radioGroupEndpoints: RadioGroup
        get() = binding.endpointsGroup

    /**
     * Read by the card's click listener to decide the next state; false until setExpanded runs.
     */
    private var expanded = false

    // Suppresses the selection callback while a radio button is checked programmatically
    private var listenerEnabled = true

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.neutral_white))
        radius = resources.getDimensionPixelSize(R.dimen.default_corner_radius).toFloat()
        useCompatPadding = true
        cardElevation = resources.getDimensionPixelSize(R.dimen.space_xxx_small).toFloat()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setOnClickListener {
            setExpanded(!expanded)
        }
    }

    /**
     * Must run before selectEndpoint, because selection matches against the buttons added here;
     * buttons are appended to the group and existing children are not removed first.
     */
    fun bindUiModel(uiModel: EndpointChooserItemUIModel) {
        this.uiModel = uiModel

        textViewTitle.text = uiModel.title

        uiModel.endpoints.forEach { endpoint ->
            val radioButton = PGSRadioButtonV2(context).apply {
                text = endpoint.displayName
                setTextAppearanceRes(context, R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase)
                // The listener also fires on uncheck, such as when another button is chosen or the
                // group is cleared, so the isChecked test keeps those events from being reported.
                setOnCheckedChangeListener { _, isChecked ->
                    if (listenerEnabled && isChecked) {
                        uiModel.onEndpointSelected(endpoint.displayName)
                    }
                }
            }

            radioGroupEndpoints.addView(radioButton)
        }

        // Applies to the whole card, not just the endpoint list.
        setVisible(uiModel.visibleOnStart)

        // Only ever expands: when expandOnStart is false, setExpanded is not called and the
        // group's height is not animated here.
        if (uiModel.expandOnStart) {
            setExpanded(true)
        }
    }

    fun setExpanded(isExpand: Boolean) {
        expanded = isExpand

        radioGroupEndpoints.animateHeight(expand = isExpand)
        AnimationHelper2.animateExpandArrow(imageChevron, isExpand)
    }

    fun selectEndpoint(endpoint: String) {
        // Unchecks any previous choice first; if no button's text equals the given string, the
        // group is left with nothing checked.
        radioGroupEndpoints.clearCheck()

        radioGroupEndpoints.childrenSequence().forEach { child ->
            if (child is PGSRadioButtonV2 && child.text == endpoint) {
                listenerEnabled = false
                child.isChecked = true
                listenerEnabled = true
            }
        }
    }
}
