/*
 * Renders one surcharge as a header row (label, price, optional not-included note) that can expand
 * to list its sub-surcharges. An arrow's tint and rotation animate with the expansion. A tap on
 * the view animates the arrow and then either hands the model to an external listener or rebinds
 * the view with the expanded flag flipped. bindUiModel is the one place that applies a model: it
 * sets texts and visibility, builds the sub-detail rows on first expansion, and snaps the arrow to
 * the matching end state unless an animation is running.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import animation.getDimensionPixelSize3
import animation.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import fare.ArrowAnimations
import app.reservation.SsrFlowManager
import app.ssr.fare.FlightSurchargesUIModel
import app.util4.isTrue

class FlightSurchargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_total_amount_single_surcharge_textview_header_label)
    lateinit var textViewHeaderLabel: PGSTextView

    @BindView(R.id.layout_total_amount_single_surcharge_textview_header_price)
    lateinit var textViewHeaderPrice: PGSTextView

    @BindView(R.id.layout_total_amount_single_surcharge_textview_not_included_label)
    lateinit var textViewNotIncludedToTotalAmountLabel: PGSTextView

    @BindView(R.id.layout_total_amount_single_surcharge_imageview_expand_arrow)
    lateinit var imageViewExpandArrow: PGSImageView

    @BindView(R.id.layout_total_amount_single_surcharge_layout_container)
    lateinit var layoutSubDetailContainer: LinearLayout

    /**
     * Last bound model; it is null until bindUiModel runs, and taps before that are ignored.
     */
    private var uiModel: FlightSurchargesUIModel? = null

    /**
     * Created once in init and reused: start plays toward the expanded look and reverse plays back
     * toward the collapsed look.
     */
    private var arrowDrawableAnimator: ObjectAnimator? = null
    private var arrowViewAnimator: ObjectAnimator? = null

    /**
     * When set, this listener owns the toggle: the view only animates and passes out the current,
     * unflipped model.
     */
    private var composeClickListener: ((FlightSurchargesUIModel) -> Unit)? = null

    init {
        inflate(context, R.layout.layout_total_amount_single_surcharge, this)
        ButterKnife.bind(this)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        // Start padding is the x-large spacing when the reservation flow type equals 6, otherwise
        // the xxxx-large spacing.
        val startPadding = if(SsrFlowManager.getReservationInfo().flowType == 6) getDimensionPixelSize3(R.dimen.space_x_large) else getDimensionPixelSize3(R.dimen.space_xxxx_large)

        setPadding(
            startPadding,
            getDimensionPixelSize3(R.dimen.space_small),
            getDimensionPixelSize3(R.dimen.space_medium),
            getDimensionPixelSize3(R.dimen.space_small)
        )

        setOnClickListener {
            this.onSurchargeClicked()
        }

        imageViewExpandArrow.drawable.also {
            arrowDrawableAnimator = ArrowAnimations.createTintAnimator(it)
            arrowViewAnimator = ArrowAnimations.createRotationAnimator(imageViewExpandArrow)
        }
    }

    private fun onSurchargeClicked() {
        this.uiModel?.let {
            // Surcharges without sub-fares cannot expand, so the tap is ignored.
            if (it.hasSubFares) {
                // The animation starts before any rebind, so bindUiModel sees the rotation
                // animator started and leaves its fraction alone.
                this.animateExpansion(!it.expanded)

                val onClickListener = this.composeClickListener
                if (onClickListener != null) {
                    onClickListener.invoke(it)
                } else {
                    // Without an external listener the expanded state is toggled locally
                    bindUiModel(it.copy(expanded = !it.expanded))
                }
            }
        }
    }

    private fun addSubDetailViews() {
        uiModel?.run {
            // A null surcharges list adds nothing; each entry's label must be non-null, or !!
            // throws.
            surcharges?.forEach {
                layoutSubDetailContainer.addView(FlightSurchargeSubDetailView(context).apply {
                    setLabelAndPrice(it.label!!, it.fareAmountText)
                })
            }
        }
    }

    fun bindUiModel(uiModel: FlightSurchargesUIModel, composeOnClickListener: ((FlightSurchargesUIModel) -> Unit)? = null) {
        this.uiModel = uiModel
        this.composeClickListener = composeOnClickListener

        textViewHeaderLabel.text = uiModel.label
        textViewHeaderPrice.text = uiModel.fareAmountText

        // The arrow is made INVISIBLE rather than GONE, which keeps its space, so headers with and
        // without sub-fares line up.
        if (uiModel.hasSubFares) {
            imageViewExpandArrow.visibility = View.VISIBLE
            if (uiModel.expanded){
                this.showSubDetails()
            }
            else{
                layoutSubDetailContainer.setVisible(false)
            }
        } else {
            imageViewExpandArrow.visibility = View.INVISIBLE
        }

        if (uiModel.notIncludedToTotalAmountText.isNullOrEmpty().not()) {
            textViewNotIncludedToTotalAmountLabel.text = uiModel.notIncludedToTotalAmountText
            textViewNotIncludedToTotalAmountLabel.setVisible(true)
        } else {
            textViewNotIncludedToTotalAmountLabel.setVisible(false)
        }

        // Sync the arrow with the expanded state unless an animation is running
        if (!arrowViewAnimator?.isStarted.isTrue()) {
            // Trace: a collapsed model with no animation running puts both animators at fraction
            // 0, the collapsed end. A tap on an expandable item starts them first, so the local
            // rebind skips this block.
            if (uiModel.expanded) {
                arrowDrawableAnimator?.setCurrentFraction(1f)
                arrowViewAnimator?.setCurrentFraction(1f)
            } else {
                arrowDrawableAnimator?.setCurrentFraction(0f)
                arrowViewAnimator?.setCurrentFraction(0f)
            }
        }
    }

    private fun showSubDetails() {
        layoutSubDetailContainer.setVisible(true)

        // Rows are only created while the container is empty. Rows built on an earlier expansion
        // therefore stay and are shown again, because collapsing only hides the container.
        if (layoutSubDetailContainer.childCount == 0) {
            addSubDetailViews()
        }
    }

    /**
     * Public so a caller can drive the arrow directly; reverse plays back from the animator's
     * current position.
     */
    fun animateExpansion(willExpand: Boolean) {
        if (willExpand) {
            arrowDrawableAnimator?.start()
            arrowViewAnimator?.start()
        } else {
            arrowDrawableAnimator?.reverse()
            arrowViewAnimator?.reverse()
        }
    }
}
