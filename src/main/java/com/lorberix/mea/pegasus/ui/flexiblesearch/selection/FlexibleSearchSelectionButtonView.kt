/*
 * An abstract FrameLayout for an expandable selection button that inflates a subclass layout,
 * binds its views with ButterKnife and keeps its state in one ExpandableButtonModel. Construction
 * reads layoutId and model from the subclass before the subclass's own initializers have run, so
 * both must already be available at that point. Expand and collapse callbacks update the model's
 * expanded and selected flags and refresh the icon, arrow and indicator from them. A daily/monthly
 * switch inside the expandable writes selectedAreaType, and changes are passed to an
 * AreaSelectionListener.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.selection

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import app.areaselection.AreaSelectionListener

import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSSwitchView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import ui.animation.AnimationHelper2 as AnimationHelper

import animation.getColorCompat

import mts.widget.MtsSwitchView

import app.cards.ExpandableButtonModel
import app.cards.CardType2

import flexiblesearch.FlexibleSearchTracker
import flexiblesearch.DalraToState

import app.extensions.getChildViews

abstract class FlexibleSearchSelectionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    MTSExpandableView.ExpandableViewListener, MtsSwitchView.SwitchListener {

    /**
     * Receives onModelSelected, onReset and onAreaTypeSelected; while null, changes are only
     * applied locally.
     */
    var listener: AreaSelectionListener? = null

    /**
     * Assigned only in loadModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var boundModel: ExpandableButtonModel

    abstract val layoutId: Int

    /**
     * Read once by loadModel; values it returns later are ignored unless loadModel runs again.
     */
    abstract val model: ExpandableButtonModel

    init {
        // Order matters: views must be inflated before binding, binding must precede the listener
        // registration, and loadModel must precede setupSelectionControl, which reads
        // boundModel.isSelectionEnabled.
        View.inflate(context, layoutId, this)
        ButterKnife.bind(this)
        expandableView.addExpandListener(this)
        loadModel()
        setupSelectionControl()
    }

    val selectionStatus: CardType2
        get() = boundModel.selectedAreaType

    /**
     * Chooses the active icon while the model is selected and the inactive one otherwise, then
     * recolors the indicator to match.
     */
    private fun updateIconState() {
        val iconResId = if (boundModel.isSelected)
            boundModel.iconType.activeIconResId
        else
            boundModel.iconType.inactiveIconResId
        setIconResource(iconResId)
        updateIndicatorColor()
    }

    /**
     * The first updateIconState call still sees the old isSelected; the final call, after the flag
     * is written, shows the new state. For example, when collapsed with selected = true, the
     * inactive icon is drawn, then the listener is notified, then the active icon is shown.
     */
    fun updateSelectedState(selected: Boolean, keepIconActive: Boolean = false) {
        if (!boundModel.isExpanded) {
            updateIconState()
            if (!selected)
                imageViewExpandableArrow.setImageResource(boundModel.iconType.arrowIconResId)
        } else {
            // While expanded, the selected flag drives expansion: false collapses with animation
            // and true keeps the view expanded.
            updateExpandedState(selected, false, keepIconActive)
        }
        boundModel.isSelected = selected
        if (selected)
            listener?.onModelSelected(boundModel)

        updateIconState()
    }

    //--------------------------------------------------------------------------------------------
    // Helper Methods
    //--------------------------------------------------------------------------------------------

    fun updateIndicatorColor() {
        // The secondary color appears only when collapsed and selected; every other combination
        // gives the white background.
        val colorResId = if (!boundModel.isExpanded && boundModel.isSelected)
            getColorCompat(R.color.secondary)
        else getColorCompat(R.color.c_ffffff)
        selectedIndicator.setBackgroundColor(colorResId)
    }

    override fun onSelectionChanged(view: View, selectedSide: MtsSwitchView.Side) {

        // If DalraToState rejects the current selections while the type is MONTHLY, the listener
        // is reset and the new side is not stored. Only the graph subclass also updates its
        // switch.
        if (!DalraToState.areSelectionsValid()) {
            if (boundModel.selectedAreaType == CardType2.MONTHLY) {
                listener?.onReset()
                (this as? FlexibleSearchSelectionButtonGraphView)?.updateSwitchSelection(false)
                return
            }
        }

        // LEFT maps to DAILY; any other side maps to MONTHLY.
        boundModel.selectedAreaType = when (selectedSide) {
            MtsSwitchView.Side.LEFT -> CardType2.DAILY
            else -> CardType2.MONTHLY
        }
        FlexibleSearchTracker.trackDaySwipe(boundModel.iconType, selectedSide)
        // Tracking always happens, but the listener hears of the change only when selection is
        // enabled and the model is selected.
        if (boundModel.isSelectionEnabled && boundModel.isSelected)
            listener?.onModelSelected(boundModel)
    }

    //--------------------------------------------------------------------------------------------
    // Helper Methods
    //--------------------------------------------------------------------------------------------

    fun bindModel(model: ExpandableButtonModel) {
        iconView.setImageResource(model.iconDrawable)
        imageViewExpandableArrow.setImageResource(model.iconType.arrowIconResId)
        textViewLabel.text = model.title
        // true skips the expand or collapse animation, so the initial state appears at once.
        updateExpandedState(model.isExpanded, true)
        updateIconState()
    }

    private fun setIconResource(iconResId: Int) {
        // Keeps the model's icon in step with what is displayed.
        boundModel.iconDrawable = iconResId
        iconView.setImageResource(iconResId)
    }

    fun collapseExpandable(immediate: Boolean) {
        if (immediate) {
            expandableView.collapseImmediately()
        } else {
            expandableView.collapse()
        }
    }

    fun expandExpandable(immediate: Boolean) {
        if (immediate) {
            expandableView.expandImmediately()
        } else {
            expandableView.expand()
        }
    }

    fun setExpandedState(expanded: Boolean) {
        // Does nothing if the state is already the requested one; otherwise it animates and calls
        // the callback itself so the model flags are updated.
        if (isModelExpanded() == expanded)
            return

        if (expanded) {
            expandExpandable(false)
            onExpand(this)
        } else {
            collapseExpandable(false)
            onCollapse(this)
        }
    }

    fun loadModel() {
        boundModel = model
        bindModel(boundModel)
    }

    fun setupSelectionControl() {
        if (boundModel.isSelectionEnabled) {
            // The expandable content must be a PGSSwitchView, or the cast throws
            // ClassCastException.
            val view = expandableView.getExpandableView() as PGSSwitchView
            view.setLeftTextAlignment(1)
            view.setRightTextAlignment(1)
            view.setMTSSwitchListener(this)
        } else {
            // The arrow becomes invisible but keeps its place in the layout.
            imageViewExpandableArrow.alpha = 0f
        }
    }

    fun isModelExpanded(): Boolean {
        return this.boundModel.isExpanded
    }

    fun isModelSelected(): Boolean {
        return this.boundModel.isSelected
    }

    /**
     * Defaults to daily, sets both the model and the switch side, and notifies no listener.
     */
    fun resetSelectionStatus(isDaily: Boolean = true) {
        val status = if (isDaily) {
            CardType2.DAILY
        } else {
            CardType2.MONTHLY
        }
        boundModel.selectedAreaType = status
        updateSwitchSelection(isDaily)
    }

    /**
     * Clears isExpanded but leaves isSelected unchanged.
     */
    override fun onCollapse(expandableView: View) {
        AnimationHelper.animateExpandArrow(imageViewExpandableArrow, false,
            keepIconActive = boundModel.isKeepIconActive, collapsedArrowColor = R.color.grey400)
        boundModel.isExpanded = false
        updateIconState()
    }

    /**
     * Expanding always marks the model selected before the listener is told.
     */
    override fun onExpand(expandableView: View) {
        AnimationHelper.animateExpandArrow(imageViewExpandableArrow, true, R.color.base, boundModel.isKeepIconActive, R.color.grey400)
        boundModel.isExpanded = true
        boundModel.isSelected = true
        listener?.onAreaTypeSelected(boundModel.iconType, boundModel.isSelected)
        updateIconState()
    }

    /**
     * Replaces the touch listeners on the root and on each switch child. When disabled, every
     * event is consumed by returning true, so no view receives it. When enabled, each event goes
     * to the view's own onTouchEvent.
     */
    fun toggleTouchHandling(enabled: Boolean) {
        if (enabled) {
            layoutRoot.setOnTouchListener { view, motionEvent -> handleEnabledTouch(view, motionEvent) }
            switchView.getChildViews().forEach { it.setOnTouchListener { view, motionEvent -> handleEnabledSwitchTouch(view, motionEvent)  } }
        } else {
            layoutRoot.setOnTouchListener { view, motionEvent -> blockTouch(view,motionEvent) }
            switchView.getChildViews().forEach { it.setOnTouchListener { view, motionEvent -> blockSwitchTouch(view, motionEvent)  } }
        }
    }

    private fun handleEnabledTouch(view: View, motionEvent: MotionEvent): Boolean {
        return view.onTouchEvent(motionEvent)
    }
    private fun handleEnabledSwitchTouch(view: View, motionEvent: MotionEvent): Boolean{
        return view.onTouchEvent(motionEvent)
    }

    private fun blockTouch(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }

    private fun blockSwitchTouch(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }

    /** Sets the area's daily or monthly type on the model; the switch follows in setDailyMode. */
    fun setDaily(daily: Boolean) {
        // Changes only the model; the switch keeps its current side.
        boundModel.selectedAreaType = if (daily) CardType2.DAILY else CardType2.MONTHLY
    }

    /** Shows the daily or monthly side on the switch. */
    fun setDailyMode(daily: Boolean) {
        updateSwitchSelection(daily)
    }

    /** While not selectable, switch changes are not reported to the listener. */
    fun setSelectable(selectable: Boolean) {
        // Only gates the listener call in onSelectionChanged. The switch listener registered
        // during construction stays attached.
        boundModel.isSelectionEnabled = selectable
    }

    /** Clears the area's type back to daily. */
    fun deselect() {
        // Leaves isSelected and the expanded state as they were.
        resetSelectionStatus()
    }

    fun updateKeepIconActive(isIconActive: Boolean) {
        // Read by the arrow animations in onCollapse and onExpand.
        boundModel.isKeepIconActive = isIconActive
    }
    fun updateSwitchSelection(isDaily: Boolean = true) {
        // true shows LEFT, matching the LEFT-to-DAILY mapping in onSelectionChanged.
        switchView.setSelectedButton(if (isDaily) MtsSwitchView.Side.LEFT else MtsSwitchView.Side.RIGHT)
    }
    fun updateExpandedState(isExpanded: Boolean, shouldSkipAnimation: Boolean, keepIconActive: Boolean = false) {
        // The arrow always animates; only the expandable honors shouldSkipAnimation.
        AnimationHelper.animateExpandArrow(imageViewExpandableArrow, isExpanded,
            keepIconActive = keepIconActive, collapsedArrowColor = R.color.grey400)
        if (isExpanded) {
            expandExpandable(shouldSkipAnimation)
        } else {
            collapseExpandable(shouldSkipAnimation)
        }
    }

    //--------------------------------------------------------------------------------------------
    // Bindings
    //--------------------------------------------------------------------------------------------

    @BindView(R.id.imageViewExpandableArrow)
    lateinit var imageViewExpandableArrow: PGSImageView

    @BindView(R.id.selectedIndicator)
    lateinit var selectedIndicator: View

    @BindView(R.id.iconView)
    lateinit var iconView: PGSImageView

    @BindView(R.id.textViewLabel)
    lateinit var textViewLabel: PGSTextView

    @BindView(R.id.expandable)
    lateinit var expandableView: PGSExpandableView

    @BindView(R.id.layoutRoot)
    lateinit var layoutRoot: LinearLayout

    @BindView(R.id.switchView)
    lateinit var switchView: PGSSwitchView
}
