/*
 * Shows one flight search result as a list row with a selectable check box. The constructor
 * inflates the layout, binds the views and makes every check change write into the bound model
 * and, unless suppressed, call checkStatusUpdateListener. bindModel copies each field of a
 * SearchFlightItemModel into the views and becomes the model those listeners read. Until bindModel
 * has run, model is null, so check changes and row taps do nothing.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import animation.getStringRes
import animation.setTextKeepBounds
import animation.setVisible
import app.extensions.setVisibility
import app.flow2.TextSpans
import app.flight.search.SearchFlightItemModel
import app.util4.DateFormatter
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2

class PGSFlightItemView : FrameLayout {

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, so XML inflation with
     * context and attrs also works.
     */
    @kotlin.jvm.JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? =
            null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_flight_item, this)
        ButterKnife.bind(this)
        // Fills the parent's width and wraps its content height.
        layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // The listener reads model when the event fires, so it always updates whichever item was
        // bound last.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            this.model?.apply {
                checked = isChecked
                if (notifyOnCheckChange) {
                    checkStatusUpdateListener()
                }
            }
        }
    }
    
    /**
     * A no-op by default, so callers that don't track selection need not set it.
     */
    var checkStatusUpdateListener: () -> Unit = { }

    // Off while the checked state is restored from the model, so the listener is not notified
    private var notifyOnCheckChange = true

    @BindView(R.id.frame_layout_flight_item_click_consumer)
    lateinit var frameLayoutClickConsumer: FrameLayout

    @BindView(R.id.image_view_flight_item_arrow)
    lateinit var imageViewArrow: PGSImageView

    @BindView(R.id.check_box_flight_item)
    lateinit var checkBox: PGSCheckBox

    @BindView(R.id.text_view_flight_item_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.text_view_flight_item_flight_number)
    lateinit var textViewFlightNumber: PGSTextView

    @BindView(R.id.text_view_flight_item_from)
    lateinit var textViewFrom: PGSTextView

    @BindView(R.id.text_view_flight_item_to)
    lateinit var textViewTo: PGSTextView

    @BindView(R.id.text_view_flight_item_warning)
    lateinit var textViewWarning: PGSTextView

    @BindView(R.id.text_view_flight_item_date)
    lateinit var textViewDate: PGSTextView

    @BindView(R.id.linear_layout_flight_item_rightOfChangeContainer)
    lateinit var linearLayoutRightOfChangeContainer: LinearLayout

    @BindView(R.id.text_view_flight_item_rightOfChangeLabel)
    lateinit var textViewRightOfChangeLabel: PGSTextView

    @BindView(R.id.text_view_flight_item_rightOfChangeValue)
    lateinit var textViewRightOfChangeValue: PGSTextView

    var model: SearchFlightItemModel? = null

    fun bindModel(item: SearchFlightItemModel) {
        model = item
        textViewTitle.text = item.title
        textViewTitle.setVisible(item.title.isNotEmpty())

        // A disabled item shows a layer on top that consumes clicks
        frameLayoutClickConsumer.setVisible(!item.enabled)
        // Enables or disables this view as a whole to match the item.
        AnimationHelper2.setViewsEnabled(item.enabled, this)
        checkBox.setVisible(item.checkBoxVisible)

        // Setting isChecked fires the check listener at once, so the flag must be off before this
        // call and back on after it. The listener still writes checked = item.checked, which is
        // the same value.
        notifyOnCheckChange = false
        checkBox.isChecked = item.checked
        notifyOnCheckChange = true

        if (item.checkBoxVisible) {
            // Row taps are wired only for items with a visible box, and clickListener checks
            // checkBoxVisible again on the current model at tap time.
            setOnClickListener(clickListener)
        }
        textViewFlightNumber.text = "${getStringRes(R.string.flightDetails_flightNumber_label)} ${item.flightNumber}"
        // openFlight wins over date. For a closed flight with a null date, the text becomes null
        // and the view shows nothing.
        textViewDate.text = if (item.openFlight) {
            getStringRes(R.string.manageMyBooking_openTicket_label)
        } else {
            item.date?.let { DateFormatter.formatDate(it) }
        }
        // The whole "time port" string gets the caption style, then the time part is restyled
        // bold. So in "10:25 SAW" only "10:25" is bold.
        textViewFrom.text = TextSpans.styleSubstrings(
            context, "${item.timeFrom} ${item.portFrom}",
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            item.timeFrom to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
        )
        textViewTo.text = TextSpans.styleSubstrings(
            context, "${item.timeTo} ${item.portTo}",
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            item.timeTo to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
        )

        textViewWarning.setDrawableFromResource(item.warningDrawable, 0)
        textViewWarning.setTextKeepBounds(item.warning)

        imageViewArrow.setVisibility(item.arrowVisible)
        setRightOfChangeAndCancellationText(item)
    }

    private fun setRightOfChangeAndCancellationText(item: SearchFlightItemModel) {
        linearLayoutRightOfChangeContainer.setVisible(item.rightOfChangeInfoPairVisible)
        // A null pair sets both texts to null, whatever rightOfChangeInfoPairVisible says.
        textViewRightOfChangeLabel.text = item.rightOfChangeInfoPair?.getFirst()
        textViewRightOfChangeValue.text = item.rightOfChangeInfoPair?.getSecond()
    }

    // Tapping a selectable item toggles its check box
    private val clickListener = View.OnClickListener {
        model?.run {
            if (checkBoxVisible) {
                // performClick toggles the box, which runs the constructor's check listener. That
                // updates model.checked and notifies checkStatusUpdateListener.
                checkBox.performClick()
            }
        }
    }
    

}
