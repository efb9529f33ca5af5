/*
 * Draws one square indicator image from a MisaNoItemModel, with accept as the entry point. accept
 * resets rotation, then by state shows either an airplane or a green checkmark. The airplane is
 * turned for non-departure items and colored differently for state 1. Finally the enabled flag is
 * copied onto the view.
 */
package misano

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import animation.animateVisibility
import animation.getDimensionPixelSize3
import animation.setTintFromResource
import app.callback.ModelConsumer
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.renbefen.pegasus.R

class MisaNoView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PGSImageView(context, attrs, defStyleAttr), ModelConsumer<MisaNoItemModel> {

    var uiModel: MisaNoItemModel? = null


    init {
        // Width and height both come from the same dimension, so the view is square. CENTER shows
        // the icon unscaled in the middle.
        getDimensionPixelSize3(R.dimen.indicator_item_size).apply {
            layoutParams = ViewGroup.LayoutParams(this, this)
        }
        scaleType = ImageView.ScaleType.CENTER
    }

    fun showCheckmark() {
        animateVisibility(false)
        colorFilter = null
        setBackgroundResource(R.drawable.circle_indicator_green)
        setImageResource(R.drawable.ic_check_green)
    }

    fun showAirplane(model: MisaNoItemModel) {
        // Only this path stores the model; showCheckmark leaves uiModel as it was.
        uiModel = model
        setImageResource(R.drawable.ic_filled_tiny_airplane)
        // A departure keeps the airplane upright; otherwise it is turned 180 degrees.
        rotation = when (model.departure) {
            true -> 0f
            else -> 180f
        }

        when (model.state) {
            1 -> {
                setBackgroundResource(R.drawable.oval_indicator_base)
                setTintFromResource(R.color.c_ffffff)
                animateVisibility(true)
            }
            else -> {
                animateVisibility(true)
                setBackgroundResource(R.drawable.oval_indicator_ffffff)
                setTintFromResource(R.color.grey400)
            }
        }
    }

    override fun accept(model: MisaNoItemModel) {
        // Rotation is reset first so a checkmark never keeps an earlier 180-degree turn. A state
        // other than 0, 1 or 2 changes only rotation and enabled.
        rotation = 0f
        // States 0 and 1 show the airplane, state 2 the checkmark
        when (model.state) {
            0, 1 -> {
                showAirplane(model)
            }
            2 -> showCheckmark()
        }

        isEnabled = model.enabled
    }


}
