/*
 * Shows one booking as a card: a header, a list of flight rows and a row of action buttons, drawn
 * on a white rounded background with a notch cut into each side edge at the height of the header
 * divider. `bind` fills the header and rebuilds the rows and actions on every call. It shows the
 * action area only when the model has actions. The three listener properties are copied into each
 * row view when that row is created, so they reach the rows only if set before `bind`. The
 * background is rebuilt on every global layout of the header divider, because the notch position
 * depends on the card height and on where the divider sits.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch.myflights

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSFlightItemView
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFlightCardView
import com.renbefen.pegasus.R

import app.flow2.ResourceUtils

import animation.getDimensionOffset
import animation.setVisible

import app.ui.binding.MyFlightsCardBinding

import app.homepage2.EdgeCutoutTreatment
import app.homepage2.EdgePosition

import app.obtemex.FlightSelectionListener
import app.obtemex.ObteMexFlightItemUiModel

import app.flight.search.FlightCardActionModel
import app.flight.search.FlightCardUIModel
import app.flight.search.SearchFlightItemModel
import app.flight.search.ObteMexFlightCardUIModel

class PGSMyFlightsCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    var binding: MyFlightsCardBinding

    /**
     * The same instance is kept so it can be removed and added again on the divider's observer
     * when the view is removed or attached.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    var checkStatusUpdateListener: (() -> Unit)? = null

    var informationRedirectionListener: (() -> Unit)? = null

    var informationAreaTooltipShownListener: (() -> Unit)? = null

    init {
        // `binding` must be assigned before anything else here, because the view getters below
        // read it, including `viewHeaderDivider` on the next lines.
        binding = MyFlightsCardBinding.inflate(LayoutInflater.from(context), this)

        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateBackground()
        }
        viewHeaderDivider.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private val headerView: PGSMyFlightsHeaderView
        get() = binding.headerView

    private val linearLayoutBottomActionsContainer: LinearLayout
        get() = binding.bottomActionsContainer

    private val linearLayoutFlightItemContainer: LinearLayout
        get() = binding.flightItemContainer

    private val viewActionContainerTopDivider: View
        get() = binding.actionContainerTopDivider

    private val viewHeaderDivider: View
        get() = binding.headerDivider

    /**
     * Each read builds a new drawable, so every layout pass creates a fresh shape from the current
     * card height and divider position.
     */
    private val backgroundShapeDrawable: MaterialShapeDrawable
        get() {
            val shapeAppearanceModelBuilder =
                ShapeAppearanceModel().toBuilder()
                    .setAllCornerSizes(context.resources.getDimensionPixelSize(R.dimen.space_x_small).toFloat())

            // Side notches are added only on API levels above P. On P and lower the card has only
            // rounded corners.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                shapeAppearanceModelBuilder
                    .setLeftEdge(createNotchShape(EdgePosition.LEFT))
                    .setRightEdge(createNotchShape(EdgePosition.RIGHT))
            }

            val appearanceModel = shapeAppearanceModelBuilder.build()

            return MaterialShapeDrawable(appearanceModel).apply {
                fillColor = ColorStateList.valueOf(ResourceUtils.getColor(R.color.neutral_white))
            }
        }

    fun updateBackground() {
        background = backgroundShapeDrawable
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)

        // Any child removal unregisters the layout listener, and it is only added back in
        // `onAttachedToWindow`. Until then the background stops following layout changes.
        viewHeaderDivider.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // It is removed before being added so that it is not registered twice when the view is
        // attached again with the listener still in place.
        viewHeaderDivider.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        viewHeaderDivider.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * The divider's hit rect is in its parent's coordinates. The notch distance is measured up
     * from the card bottom: height minus the divider's centre, minus the notch radius, minus a
     * small space. For example, with height 400, centerY 100, radius 12 and space 2 it is 400 −
     * 100 − 12 − 2 = 286 px.
     */
    fun createNotchShape(edgePosition: EdgePosition): EdgeCutoutTreatment {

        val headerDividerRect = Rect()
        viewHeaderDivider.getHitRect(headerDividerRect)

        return EdgeCutoutTreatment(
            radius = context.resources.getDimensionPixelSize(R.dimen.home_page_flight_search_notch_radius).toFloat(),
            distanceFromBottomPx = height.toFloat() - headerDividerRect.centerY() - context.resources.getDimensionPixelSize(R.dimen.home_page_flight_search_notch_radius)
                .toFloat() - context.resources.getDimensionPixelSize(R.dimen.space_xxx_small).toFloat(),
            edgePosition = edgePosition
        )
    }

    /**
     * The steps run in order: background, header, flight rows, action area visibility, then the
     * action buttons. The result of `with` is the `Unit` from `renderActions`.
     */
    fun bind(
        model: FlightCardUIModel,
        parentModel: ObteMexFlightItemUiModel? = null,
        listener: FlightSelectionListener? = null,
        isReservationDetail: Boolean = false,
    ) = with(model) {
        setClickableBackground(model)
        renderHeader(model)
        renderFlightItems(model, parentModel, listener, isReservationDetail)
        // The divider and the action container are hidden together when the model has no actions.
        val isBottomActionsContainerVisible = model.flightCardActionModelList.isNotEmpty()
        viewActionContainerTopDivider.setVisible(isBottomActionsContainerVisible)
        linearLayoutBottomActionsContainer.setVisible(isBottomActionsContainerVisible)
        renderActions(model)
    }

    /**
     * Clickable cards get ripple backgrounds on both containers. Other cards get a plain 4dp
     * rounded white background.
     */
    private fun setClickableBackground(uiModel: FlightCardUIModel) {
        if (uiModel.clickable) {
            linearLayoutFlightItemContainer.setBackgroundResource(R.drawable.ripple_ffffff)
            linearLayoutBottomActionsContainer.setBackgroundResource(R.drawable.ripple_ffffff)
        } else {
            linearLayoutFlightItemContainer.setBackgroundResource(R.drawable.rounded_rect_ffffff_4dp)
            linearLayoutBottomActionsContainer.setBackgroundResource(R.drawable.rounded_rect_ffffff_4dp)
        }
    }

    private fun renderHeader(uiModel: FlightCardUIModel) {
        uiModel.headerModel?.let {
            headerView.setVisible(true)
            headerView.bind(it)
        } ?: headerView.setVisible(false)
    }

    fun renderFlightItems(
        model: FlightCardUIModel,
        parentModel: ObteMexFlightItemUiModel?,
        listener: FlightSelectionListener?,
        isReservationDetail: Boolean
    ) {
        // Earlier rows are cleared first, so rebinding the card replaces its rows instead of
        // adding to them.
        linearLayoutFlightItemContainer.removeAllViews()
        model.flightItemModelList.forEachIndexed { index, flightItemUiModel ->
            val flightItemView = if (flightItemUiModel.obteMexFlightCard) {
                ObteMexFlightCardView(context).apply {
                    // Each listener is copied only when the card's listener is non-null, so the
                    // row otherwise keeps whatever listener it already has.
                    this@PGSMyFlightsCardView.checkStatusUpdateListener?.let {
                        this.checkStatusUpdateListener = it
                    }

                    this@PGSMyFlightsCardView.informationRedirectionListener?.let {
                        this.informationRedirectionListener = it
                    }

                    this@PGSMyFlightsCardView.informationAreaTooltipShownListener?.let {
                        this.informationAreaTooltipShownListener = it
                    }

                    // This sets the flag on the shared item model itself before it is wrapped for
                    // binding.
                    flightItemUiModel.isMyFlightsFlow = true

                    val volCancelledFlight = flightItemUiModel.volCancelledFlight

                    bindUiModel(ObteMexFlightCardUIModel(flightItemUiModel, volCancelledFlight, isReservationDetail))
                }
            } else {
                PGSFlightItemView(context).apply {
                    bindModel(flightItemUiModel)
                    // Plain flight rows receive only the check-status listener. The other two
                    // listeners go only to ObteMex rows.
                    this@PGSMyFlightsCardView.checkStatusUpdateListener?.let {
                        this.checkStatusUpdateListener = it
                    }
                }
            }
            // The row's position in the list is captured here and later passed on as the selected
            // flight index.
            flightItemView.setOnClickListener {
                onFlightItemClick(flightItemUiModel, parentModel, listener, index, it)
            }
            linearLayoutFlightItemContainer.addView(flightItemView)
        }
    }

    private fun onFlightItemClick(
        uiModel: SearchFlightItemModel,
        obteMexFlightItemUiModel: ObteMexFlightItemUiModel? = null,
        flightSelectionListener: FlightSelectionListener? = null,
        index: Int,
        it: View
    ) {
        // Clickability is set from `arrowVisible` when a click arrives. The selection is reported
        // only if the row is clickable and both the parent model and the listener are present. A
        // click on the second row sends a copy with `selectedFlightIndex` set to 1.
        it.isClickable = uiModel.arrowVisible
        if (it.isClickable && obteMexFlightItemUiModel != null && flightSelectionListener != null) {
            flightSelectionListener.onFlightSelected(obteMexFlightItemUiModel.copy(selectedFlightIndex = index))
        }
    }

    private fun renderActions(uiModel: FlightCardUIModel) {
        // Buttons are rebuilt from scratch on each bind. Each one gets width 0 and weight 1, so
        // they split the row equally; with three actions each takes one third.
        linearLayoutBottomActionsContainer.removeAllViews()
        uiModel.flightCardActionModelList.forEach { flightCardActionModel ->
            PGSTextView(linearLayoutBottomActionsContainer.context).apply {
                bindModel(flightCardActionModel.textViewUIModel)
                // Every action button gets the same tag string.
                tag = resources.getString(R.string.layout_manage_booking_action)
                setOnClickListener { view -> onActionClick(flightCardActionModel, view) }
                compoundDrawablePadding = getDimensionOffset(R.dimen.space_xx_small)
                gravity = Gravity.CENTER_HORIZONTAL
            }.run {
                linearLayoutBottomActionsContainer.addView(
                    this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                        1f)
                )
            }
        }
    }

    // Action clicks are not handled by this view.
    private fun onActionClick(flightCardActionModel: FlightCardActionModel, view: View) {
    }
}
