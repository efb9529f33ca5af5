/*
 * A card that builds its content from an InfoCardUIModel: a list of key-value rows, each
 * optionally followed by a divider, and a separate container of action rows. bindInfoCard clears
 * and refills both containers on every call, so rebinding replaces content instead of appending to
 * it. The card is the listener for every InfoCardActionView it creates. Dimension resource ids in
 * the model pass through toPixelPadding, where -1 stands for zero.
 */
package com.lorberix.mea.pegasus.ui.common.infocard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import animation.ConstraintSide
import animation.getDimensionPixelSize
import animation.getDimensionValue
import animation.getDrawableCompat
import animation.setMargins
import animation.setPaddings
import app.cards.InfoCardActionUiModel
import app.extensions.setVisibility
import app.infocard.InfoCardCallback
import app.infocard.InfoCardUIModel
import app.infocard.InfoRowUIModel
import app.infocard.ItemActionListener
import app.util4.CollectionUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.android.ui.views.MTSKeyValueLayout
import com.renbefen.pegasus.R

class InfoCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr), ItemActionListener {

    @BindView(R.id.layout_info_cardview_linearlayout_container)
    internal lateinit var linearLayoutContainer: LinearLayout

    @BindView(R.id.layout_info_cardview_linearlayout_container_actions)
    internal lateinit var linearLayoutContainerActions: LinearLayout

    init {
        View.inflate(context, R.layout.layout_info_card_view, this@InfoCardView)

        ButterKnife.bind(this@InfoCardView)

        // Elevation and corner radius come from dimension resources.
        setCardElevation(getDimensionValue(R.dimen.elevation_default))
        radius = getDimensionValue(R.dimen.default_corner_radius)

        // Fills the parent's width and wraps its content's height, until a parent supplies its own
        // layout params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onActionSelected(model: InfoCardActionUiModel?) {
    }

    /**
     * No divider is added when dividerVisible is false.
     */
    private fun addDivider(model: InfoRowUIModel) {
        if (!model.dividerVisible) {
            return
        }

        val view = View(context).apply {
            background = this@InfoCardView.getDrawableCompat(R.drawable.divider_1dp_grey600_60_horizontal)
            // The height is the drawable's intrinsic height, and a missing drawable gives 0; a
            // drawable with no intrinsic height reports -1, which is raised to 0.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (background?.intrinsicHeight ?: 0).coerceAtLeast(0))
            // The top and bottom margins come from resource ids, so -1 gives a zero margin.
            setMargins(toPixelPadding(model.dividerMarginTopRes), ConstraintSide.TOP)
            setMargins(toPixelPadding(model.dividerMarginBottomRes), ConstraintSide.BOTTOM)
        }
        linearLayoutContainer.addView(view)
    }

    fun setActionListener(listener: InfoCardCallback?) {
    }

    fun bindInfoCard(model: InfoCardUIModel) {
        // Only the left and right padding change; top and bottom keep their current values.
        linearLayoutContainer.setPaddings(toPixelPadding(model.itemListPaddingLeftRes), ConstraintSide.LEFT)
        linearLayoutContainer.setPaddings(toPixelPadding(model.itemListPaddingRightRes), ConstraintSide.RIGHT)
        linearLayoutContainer.apply {
            removeAllViews()
            // With two items that both show a divider, the container gets row, divider, row,
            // divider, which is 4 children.
            for (item in model.itemList) {
                addView(MTSKeyValueLayout(this@InfoCardView.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setKey(item.pair.getFirst())
                    setValue(item.pair.getSecond())
                    setKeyTextAppearance(item.keyTextAppearance)
                    setValueTextAppearance(item.valueTextAppearance)
                    setKeyGravity(item.keyGravity)
                    setValueGravity(item.valueGravity)
                    setKeyWeight(item.keyWeight.toFloat())
                    // When the value is empty its weight is 0, so with keyWeight 1 and valueWeight
                    // 1 the weights become 1 and 0, leaving all the spare width to the key.
                    setValueWeight(if (item.pair.getSecond().isEmpty()) 0F else item.valueWeight.toFloat())
                    // Each side is resolved on its own, so any side with -1 gets 0 padding.
                    setPadding(toPixelPadding(item.paddingLeftRes), toPixelPadding(item.paddingTopRes), toPixelPadding(item.paddingRightRes), toPixelPadding(item.paddingBottomRes))
                })
                addDivider(item)
            }
        }

        // With no actions, the action container is hidden and this returns here.
        if (CollectionUtils.isEmpty(model.actionList)) {
            // Action views from an earlier bind stay in the container while it is hidden.
            linearLayoutContainerActions.setVisibility(false)
            return
        }

        linearLayoutContainerActions.apply {
            // Old actions are removed first, and then one action view is added per entry, in list
            // order.
            removeAllViews()
            model.actionList?.forEach {
                addView(InfoCardActionView(this@InfoCardView.context).apply {
                    bindModel(it)
                    // This card is the listener, so a click on an action reaches onActionSelected
                    // here.
                    setListener(this@InfoCardView)
                })
            }
        }
        linearLayoutContainerActions.setVisibility(true)
    }

    val actionListener: InfoCardCallback?
        get() = null

    // A resource id of -1 means no padding
    private fun toPixelPadding(paddingRes: Int): Int {
        // Any other value is treated as a dimension resource id and converted to pixels.
        return if (paddingRes == -1) 0 else getDimensionPixelSize(paddingRes)
    }
}
