/*
 * Shows a white card with the first three best deals, a "view all" link and lookup data loaded
 * from LookupStore. bindData stores the deals and starts a lookup subscription keyed by the view
 * id. Attaching to a window subscribes again, and detaching or removing a child disposes it. The
 * lookup subscription submits the deals whether it succeeds or fails, so the deals appear even
 * without lookups. Deal clicks and the "view all" tap go to a listener that can be set at any time
 * after construction.
 */
package com.lorberix.mea.pegasus.ui.common.bestdeals

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import com.renbefen.pegasus.R

import databinding.LayoutBestDealsBinding

import deals.BestDealsActionListener
import bestdeals2.BestDealsAdapter

import lookup.LookupStore

import model.BestDealItem
import model.BestDealsData

import recycler.CompositeDividerDecoration
import recycler.DividerSpec

import uimodel.LookupUiModel

import app.flow2.ResourceUtils as ResourceResolver

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class PGSBestDealsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent so the layout's children become this ConstraintLayout's
     * content; it must be declared above init, which reads it.
     */
    private val binding = LayoutBestDealsBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    /**
     * The listener is read at click time, so a listener set after construction still receives
     * clicks.
     */
    private val adapter = BestDealsAdapter { bestDealItem ->
        bestDealsActionListener?.onBestDealClick(bestDealItem)
    }
    /**
     * Holds at most the current lookup subscription, since every load clears it first.
     */
    private val disposables = CompositeDisposable()
    private var bestDealsActionListener: BestDealsActionListener? = null
    /**
     * Kept so submitTopDeals can resubmit after lookups arrive; it stays empty until bindData is
     * called.
     */
    private var bestDeals: List<BestDealItem> = emptyList()

    init {
        // The same medium spacing is applied on all four sides.
        resources.getDimensionPixelSize(R.dimen.space_medium)
            .let { padding ->
                setPadding(padding, padding, padding, padding)
            }
        background = getBestDealsBackgroundShapeDrawable()
        recyclerDeals.apply {
            adapter = this@PGSBestDealsView.adapter
            // Adds an 8dp transparent horizontal divider between deal items.
            addItemDecoration(
                CompositeDividerDecoration(
                    arrayOf(DividerSpec(ResourceResolver.getDrawable(R.drawable.divider_8dp_00000000_horizontal)))
                )
            )
        }
        textViewAll.setOnClickListener {
            bestDealsActionListener?.onViewAllClick()
        }
    }

    private fun getBestDealsBackgroundShapeDrawable(): MaterialShapeDrawable {
        // Only the top corners are rounded; the bottom edge stays square.
        return MaterialShapeDrawable(
            ShapeAppearanceModel().toBuilder()
                .setTopLeftCornerSize(resources.getDimensionPixelSize(R.dimen.default_corner_radius).toFloat())
                .setTopRightCornerSize(resources.getDimensionPixelSize(R.dimen.default_corner_radius).toFloat())
                .build()
        )
            .apply {
                setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.neutral_white)))
            }
    }

    fun bindData(data: BestDealsData) {
        this.bestDeals = data.items
        loadBestDeals()
    }

    private fun loadBestDeals() {
        clearSubscriptions()
        // Subscriptions are keyed by this view's id, and the resulting subscription is added to
        // disposables so later clears dispose of it.
        LookupStore.observe(id)
            .g(AndroidSchedulers.mainThread())
            .j(
                { list ->
                    adapter.setLookups(list.map { it.toModel() }.map(::LookupUiModel))
                    submitTopDeals()
                }, { submitTopDeals() }).apply(::addSubscription)
    }

    /**
     * Called when any child view is removed from this layout, and it also drops the lookup
     * subscription.
     */
    override fun onViewRemoved(child: View?) {
        clearSubscriptions()
        super.onViewRemoved(child)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loading also runs on bind, so attaching after bindData starts a fresh subscription that
        // replaces the old one.
        loadBestDeals()
    }

    override fun onDetachedFromWindow() {
        clearSubscriptions()
        super.onDetachedFromWindow()
    }

    private val recyclerDeals: RecyclerView
        get() = binding.layoutBestDealsRecyclerView
    private val textViewAll: TextView
        get() = binding.layoutBestDealsTextViewAll
    private val textViewTitle: TextView
        get() = binding.layoutBestDealsTextViewTitle

    private fun clearSubscriptions() {
        disposables.clear()
    }

    private fun addSubscription(subscription: Disposable) {
        disposables.add(subscription)
    }

    // Only the first three deals are shown
    fun submitTopDeals() {
        // take(3) shows every deal when there are fewer than three, and an empty list clears the
        // adapter.
        adapter.setItems(
            bestDeals.take(3)
        )
    }

    fun setOnBestDealsItemClickedListener(onBestDealsActionListener: BestDealsActionListener) {
        // A later call replaces the previous listener.
        this.bestDealsActionListener = onBestDealsActionListener
    }
}
