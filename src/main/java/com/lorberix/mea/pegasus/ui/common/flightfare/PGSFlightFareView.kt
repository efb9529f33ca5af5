/*
 * Shows a collapsible fare card with a header (title, fare amount, arrow) and a detail section of
 * key-value rows. Construction inflates the layout, binds the views and registers the card as a
 * listener of its own expandable view, so expanding or collapsing the details animates the arrow.
 * bindModel fills the header text and rebuilds the detail rows from the model's pairs.
 */
package com.lorberix.mea.pegasus.ui.common.flightfare

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.android.ui.views.MTSKeyValueLayout
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2
import animation.ConstraintSide
import animation.getDimensionPixelSize
import animation.getDimensionValue
import animation.setPaddings
import pgs.flight.fare.PgsFlightFareModel
import app.booking.model.StringPair

class PGSFlightFareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), MTSExpandableView.ExpandableViewListener {

    @BindView(R.id.layout_flight_fare_header_textview_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.layout_flight_fare_header_textview_fare)
    lateinit var textViewFare: PGSTextView

    @BindView(R.id.layout_flight_fare_header_imageview_arrow)
    lateinit var imageViewArrow: PGSImageView

    @BindView(R.id.layout_flight_fare_detail_layout_container)
    lateinit var layoutContainer: LinearLayout

    @BindView(R.id.layout_flight_fare_expandableview)
    lateinit var expandableView: PGSExpandableView

    init {
        View.inflate(context, R.layout.layout_flight_fare, this)
        // Must come after the inflate call, because the bound fields are looked up in the view
        // hierarchy that inflate just added; before that the views do not exist and the lateinit
        // fields stay unset.
        ButterKnife.bind(this)
        cardElevation = getDimensionValue(R.dimen.elevation_default)
        // Registering here routes each expand or collapse of the detail section to onExpand or
        // onCollapse, which animate the arrow in the matching direction.
        expandableView.addExpandListener(this)
    }

    override fun onCollapse(view: View) =
        AnimationHelper2.animateExpandArrow(
            imageView = imageViewArrow,
            willExpand = false
        )

    override fun onExpand(view: View) =
        AnimationHelper2.animateExpandArrow(
            imageView = imageViewArrow,
            willExpand = true
        )

    fun bindModel(model: PgsFlightFareModel) {
        textViewTitle.text = model.headerTitle
        textViewFare.text = model.headerFare
        bindFareDetails(fareDetails = model.fareDetails)
    }

    private fun bindFareDetails(fareDetails: List<StringPair>) {
        // Old rows are cleared first so that rebinding replaces the rows instead of stacking new
        // ones below them; an empty list leaves the section with no rows.
        layoutContainer.removeAllViews()
        for (entry in fareDetails) {
            layoutContainer.addView(
                MTSKeyValueLayout(context).apply {
                    // Padding size is resolved from the card view itself
                    textViewValue.setPaddings(this@PGSFlightFareView.getDimensionPixelSize(R.dimen.space_xx_small), ConstraintSide.LEFT)
                    // The pair's first element is shown as the label and the second as the value.
                    setKey(entry.getFirst())
                    setKeyTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
                    setKeyWeight(1f)
                    // Key and value both get weight 1, so each takes half of the row width, and
                    // the value text sits at the end of its half.
                    setValueGravity(Gravity.END)
                    setValue(entry.getSecond())
                    setValueWeight(1f)
                    setValueTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
                }
            )
        }
    }
}
