/*
 * Renders a GiftCardIndicatorModel as a fixed-size, centered image whose background, elevation and
 * tint follow the model's state. accept first sets the model's image, then applyStyle picks the
 * look for states 0, 1 and 2. State 2 also swaps the image for a green check and clears the tint.
 */
package pegasus.ui.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import animation.setElevationCompat
import animation.setTintFromResource
import app.callback.ModelConsumer
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.renbefen.pegasus.R

/**
 * Image view that displays a [GiftCardIndicatorModel].
 */
class IndicatorView : PGSImageView, ModelConsumer<GiftCardIndicatorModel> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    init {
        // Set in init, so a parent that adds this view with its own layout params replaces this
        // square size.
        this.layoutParams = ViewGroup.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.indicator_item_size),
                resources.getDimensionPixelSize(R.dimen.indicator_item_size))
        this.scaleType = ImageView.ScaleType.CENTER
    }

    override fun accept(model: GiftCardIndicatorModel) {
        this.setImageResource(model.imageRes)
        // update state
        when (model.state) {
            0 -> applyStyle(R.drawable.oval_indicator_ffffff, false, R.color.grey800)
            1 -> applyStyle(R.drawable.oval_indicator_base, true, R.color.c_ffffff)
            2 -> {
                this.setImageResource(R.drawable.ic_check_green)
                applyStyle(R.drawable.circle_indicator_green, false)
            }
        }
    }

    /**
     * Updates background, elevation and tint of the indicator view
     *
     * @param backgroundResource Indicator background drawable
     * @param elevationEnabled Whether the indicator is elevated
     * @param tintColor Indicator tint color, or null to clear the color filter
     */
    fun applyStyle(@DrawableRes backgroundResource: Int, elevationEnabled: Boolean, @ColorRes tintColor: Int? = null) {
        this.setBackgroundResource(backgroundResource)
        this.setElevationCompat(elevationEnabled)

        // A null tint removes any earlier filter, so a view reused after state 0 or 1 does not
        // keep that tint when showing state 2.
        when (tintColor) {
            null -> clearColorFilter()
            else -> setTintFromResource(tintColor)
        }
    }
}
