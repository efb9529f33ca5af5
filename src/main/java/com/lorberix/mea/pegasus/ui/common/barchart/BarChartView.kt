/*
 * Hosts a horizontal RecyclerView of bars and draws two full-width lines over it, a divider at the
 * bottom of the first bar and a dashed baseline, plus a lazily created text hint that wiggles
 * sideways to invite swiping. Line positions come from one-shot global layout listeners,
 * registered in init and again when setAdapter installs a BarChartAdapter, and read the first
 * laid-out bar's geometry. selectBar scrolls with a shared SnapPreferenceScroller and can first
 * register a listener that, once scrolling stops, pads the first or last bar so the chosen bar
 * lands at the chart's centre, then arranges for the hint to hide on the next horizontal scroll.
 */
package com.lorberix.mea.pegasus.ui.common.barchart

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import app.cards.SnapPreferenceScroller
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.extensions.updateHeight
import animation.ConstraintSide
import animation.getDimensionPixelSize
import animation.getDrawableCompat
import animation.getStringRes
import animation.isVisible
import animation.setMargins
import animation.setVisible
import app.util4.orZero
import app.extensions.updateWidth

class BarChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), BarChartView2.OnBarClickListener {

    @BindView(R.id.layout_bar_chart_recycler_view)
    lateinit var barChartRecyclerView: RecyclerView

    val barBaselineView = View(context)

    private val horizontalDividerView = View(context)

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * Bar recycler view scrolling to a specific position helper.
     */
    private val barSelector = SnapPreferenceScroller(context)

    /**
     * Used both as the thickness of the divider and baseline and as an extra upward offset in the
     * baseline's top margin.
     */
    private val spacing: Int = getDimensionPixelSize(R.dimen.space_xxx_small)

    /**
     * Holds the only running hint animation, so a newer hint, hideAnimationView or detaching can
     * cancel it and attaching can resume it.
     */
    private var hintAnimator: ObjectAnimator? = null

    /**
     * Created and added as a child on first access, which hideAnimationView,
     * addHideOnScrollIfVisible or the swipe hint listener can trigger; it starts hidden and hides
     * itself when tapped.
     */
    private val animationView: PGSTextView by lazy {
        PGSTextView(context).also { animationView ->
            animationView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val horizontalPadding = animationView.getDimensionPixelSize(R.dimen.space_x_small)
            val verticalPadding = animationView.getDimensionPixelSize(R.dimen.space_xx_small)
            animationView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            animationView.background = animationView.getDrawableCompat(R.drawable.rounded_rect_fill_1dp_grey200)
            animationView.setCustomTextAppearance(R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase)
            addView(animationView)
            animationView.setOnClickListener {
                hideAnimationView()
            }
            animationView.setVisible(false)
        }
    }

    init {
        // Inflation and binding come first because barChartRecyclerView is lateinit; the two line
        // views are added after it, so they draw above the inflated content.
        inflate(context, R.layout.layout_bar_chart, this)
        ButterKnife.bind(this)

        barChartRecyclerView.layoutManager = layoutManager

        addDividerView()
        addBaselineView()
        positionOnLayout()
    }

    fun hideAnimationView() {
        if (animationView.isVisible().not()) {
            return
        }

        // Alpha is faded out, then the view is hidden and its alpha restored for the next hint.
        hintAnimator?.cancel()
        // Nulling the field stops onAttachedToWindow from restarting a hint that has been
        // dismissed.
        hintAnimator = null
        animationView.animate().alpha(0f).setDuration(500).withEndAction {
            animationView.setVisible(false)
            animationView.alpha = 1f
        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes a hint cancelled by onDetachedFromWindow; nothing happens when no hint is
        // pending.
        hintAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        hintAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun startHintAnimation(animationView: PGSTextView) {
        this.hintAnimator?.cancel()
        // Moves between x minus 25 and x plus 25 px, 500 ms each way, reversing forever until
        // cancelled.
        val hintAnimator = ObjectAnimator.ofFloat(animationView, "translationX", animationView.x.minus(25), animationView.x.plus(25))
        this.hintAnimator = hintAnimator
        hintAnimator.duration = 500
        hintAnimator.repeatCount = ObjectAnimator.INFINITE
        hintAnimator.repeatMode = ObjectAnimator.REVERSE
        hintAnimator.start()
    }

    override fun onBarSelected(selected: Boolean, label: String, bar: View) {
        // The non-null cast requires a BarChartAdapter, which setAdapter installs; a bar without a
        // bound view holder cannot be updated directly, so its model is disabled and the item
        // rebound instead.
        val adapter = barChartRecyclerView.adapter as BarChartAdapter
        adapter.modelList.forEachIndexed { index, element ->
            (barChartRecyclerView.findViewHolderForAdapterPosition(index) as? BarChartViewHolder<*>)?.let { viewHolder: BarChartViewHolder<*> ->
                viewHolder.updateSelection(selected, label)
            } ?: run {
                element.setEnabled(false)
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun addBaselineView() {
        barBaselineView.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        this.addView(barBaselineView)
    }

    /**
     * Position the divider view at the bottom of the first bar.
     */
    private fun positionDivider() {
        // Returns without change until a first bar is laid out; the divider's top margin then
        // becomes bar.bottom, which is measured within the bar's parent.
        val barViewHolder = barChartRecyclerView.findViewHolderForLayoutPosition(0) ?: return
        val bar = (barViewHolder.itemView as BarChartView2).bar
        val params = horizontalDividerView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = bar.bottom
        horizontalDividerView.background = getDrawableCompat(R.drawable.divider_1dp_grey400_60_horizontal)
        horizontalDividerView.updateHeight(spacing)
    }

    /**
     * Position the divider line and baseline.
     */
    private fun positionOnLayout() {
        // The listener removes itself after its first callback, so lines are placed once per
        // registration and later data changes do not move them unless setAdapter registers again.
        barChartRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                positionDivider()
                positionBaseline()

                barChartRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Position and configure the baseline line for the bar chart view.
     */
    private fun positionBaseline() {
        // Both early returns leave the baseline unstyled, for instance when init registers before
        // any adapter is set.
        val adapter = barChartRecyclerView.adapter as? BarChartAdapter ?: return
        val barViewHolder = barChartRecyclerView.findViewHolderForLayoutPosition(0) ?: return
        val barChartView: BarChartView2 = barViewHolder.itemView as BarChartView2
        val container = barChartView.bottomContainerView

        // Null and zero values are dropped, and the smallest remaining value, which may be
        // negative, sets the baseline; with no such values the block is skipped.
        val allNonZeroValues = adapter.modelList.mapNotNull { anomaly -> anomaly.value }.filter { it != 0.0 }

        allNonZeroValues.minOrNull()?.let { smallest ->
            val marginTop = (container.layoutParams as? MarginLayoutParams)?.topMargin.orZero()
            val marginBottom = (barChartView.bar.layoutParams as? MarginLayoutParams)?.bottomMargin.orZero()

            // bottomSpace is the bar view's measured height minus that of bottomContainerView, and
            // sizingStrategy turns the smallest value into a pixel height within it.
            val bottomSpace = barChartView.measuredHeight - container.measuredHeight
            val bottomSpaceForSign = adapter.sizingStrategy.computeHeight(smallest, bottomSpace)

            barBaselineView.background = getDrawableCompat(R.drawable.divider_1dp_grey600_dashed_horizontal)
            barBaselineView.updateHeight(spacing)
            barBaselineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            // Example: container.top 400, container top margin 8, bar bottom margin 4,
            // bottomSpaceForSign 30 and spacing 2 give a top margin of 356 px.
            val target = container.top - marginTop - marginBottom - bottomSpaceForSign - spacing
            (barBaselineView.layoutParams as FrameLayout.LayoutParams)
                    .also { it.topMargin = target }
        }
    }

    private fun addDividerView() {
        horizontalDividerView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.addView(horizontalDividerView)
    }

    /**
     * Set the adapter for the inner RecyclerView and register [onBarSelected] as listener.
     */
    fun setAdapter(adapter: BarChartAdapter) {
        adapter.listener = this
        barChartRecyclerView.adapter = adapter
        positionOnLayout()
    }

    /**
     * Select a bar item at given [position] and scroll to it, centering it when [forceToMiddle] is set. If the
     * [position] is outside of range, it does nothing.
     */
    fun selectBar(position: Int, forceToMiddle: Boolean) {
        // Valid positions are 0 to itemCount minus 1; a missing adapter counts as zero items, so
        // nothing happens.
        if (position >= 0 && barChartRecyclerView.adapter?.itemCount.orZero() > position) {
            if (forceToMiddle) {
                // The centring listener is registered before the scroll starts, so it fires when
                // this scroll settles.
                centerBarAtPosition(position)
            }

            barSelector.setTargetPosition(position)

            barChartRecyclerView.layoutManager?.startSmoothScroll(barSelector)
        }
    }

    private class SwipeHintLayoutListener(private val view: View, private val barChartView: BarChartView) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the hint is placed only on the first layout after
            // scheduleSwipeHint.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // UNSPECIFIED in both directions lets the text measure at its natural size, which the
            // centring below relies on.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = widthMeasureSpec

            barChartView.animationView.text = barChartView.getStringRes(R.string.flexibleSearch_graph_swipeAnimation_text)
            barChartView.animationView.measure(widthMeasureSpec, heightMeasureSpec)
            barChartView.animationView.updateWidth(barChartView.getDimensionPixelSize(R.dimen.flexible_search_swipe_animation_width))

            barChartView.barChartRecyclerView.getGlobalVisibleRect(Rect())

            // Set y position at 1/3'rd of the graph chunk
            barChartView.animationView.y = (barChartView.barChartRecyclerView.height / 3).toFloat() - (barChartView.animationView.measuredHeight / 2)

            // Set x position at 3/4 of the graph width
            // Half width of animation view is subtracted to center it
            barChartView.animationView.x = (((3 * (barChartView.barChartRecyclerView.width / 4)) - barChartView.animationView.measuredWidth / 2)).toFloat()
            // For a chart 800 px wide and 300 px high and a hint measuring 200 by 40, the code
            // above gives x = 600 - 100 = 500 and y = 100 - 20 = 80.
            barChartView.animationView.setVisible(true)
            // Starts the wiggle from the x just set; any earlier hint animation is cancelled
            // inside.
            barChartView.startHintAnimation(barChartView.animationView)
        }
    }

    private fun addSwipeHintListener() {
        barChartRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(SwipeHintLayoutListener(barChartRecyclerView, this))
    }

    /**
     * Add a hint to let the user know to scroll the bar chart left or right.
     */
    fun scheduleSwipeHint() {
        addSwipeHintListener()
    }

    private fun addHideOnScrollListener() {
        barChartRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only horizontal movement counts; on the first such scroll the hint fades and the
                // listener removes itself, so it acts once.
                if (dx != 0) {
                    hideAnimationView()
                    barChartRecyclerView.removeOnScrollListener(this)
                }

            }
        })
    }

    fun addHideOnScrollIfVisible() {
        // Reading isVisible creates the hint view if it did not exist yet, and a new hint starts
        // hidden, so this returns.
        if (!animationView.isVisible()) {
            return
        }

        addHideOnScrollListener()
    }

    private fun centerBarAtPosition(position: Int) {
        barChartRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Acts only when scrolling stops, then unregisters, so each centring request
                // adjusts margins once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    barChartRecyclerView.removeOnScrollListener(this)

                    val rect = Rect()
                    barChartRecyclerView.getGlobalVisibleRect(rect)
                    val center = rect.centerX()

                    with(barChartRecyclerView.findViewHolderForAdapterPosition(position)?.itemView) {
                        // If the bar has no bound view holder, rect keeps the chart's bounds, its
                        // centre equals center, and neither branch runs.
                        this?.getGlobalVisibleRect(rect)
                        rect.centerX().let {
                            // A bar left of centre is pushed right by giving the first laid-out
                            // item a start margin of the gap plus its current margin; for example,
                            // center 540 and a bar centre of 400 with margin 0 give 140 px, and
                            // then the scroll is repeated.
                            if (it < center) {
                                val offset = barChartRecyclerView.findViewHolderForLayoutPosition(0)?.itemView
                                val offsetWidth = (offset?.layoutParams as? MarginLayoutParams)?.marginStart.orZero()
                                offset?.setMargins(center - it + offsetWidth, ConstraintSide.LEFT)
                                barSelector.setTargetPosition(position)
                                barChartRecyclerView.layoutManager?.startSmoothScroll(barSelector)
                            } else if (it > center) {
                                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                                val barCount = barChartRecyclerView.findViewHolderForLayoutPosition(lastItemPosition)?.itemView
                                val barCountWidth = (barCount?.layoutParams as? MarginLayoutParams)?.marginEnd.orZero()

                                barCount?.setMargins(it - center + barCountWidth, ConstraintSide.RIGHT)
                                barSelector.setTargetPosition(position)
                                barChartRecyclerView.layoutManager?.startSmoothScroll(barSelector)
                            }
                        }
                    }

                    // Runs whether or not margins changed, so a visible hint hides on the user's
                    // next horizontal scroll.
                    addHideOnScrollIfVisible()
                }
            }
        })
    }
}
