/*
 * Renders one passenger's SSR card: a rounded grey background set once at construction, a header
 * with icon, name and info message, and a list of SSR rows below it. The host calls bind with a
 * model and optional add and refund callbacks. bind fills the header and builds a fresh SsrAdapter
 * over item.ssrList, passing the callbacks and the restricted flag down to each row. When
 * isRestricted is true, the header icon, name and message are hidden and only the list shows.
 */
package app.ssr.torrenor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import animation.getDrawableCompat
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.model3.SsrType2 as SsrType
import app.ui.binding.TorreNorSsrBinding
import com.renbefen.pegasus.R

/**
 * isRestricted is fixed at construction, so one instance stays in the same mode across every bind.
 */
class TorreNorSsrView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val isRestricted: Boolean = false
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout straight into this ConstraintLayout; the delegated properties below read
     * their views from this binding.
     */
    val binding = TorreNorSsrBinding.inflate(LayoutInflater.from(context), this)
    private val imageViewIcon by binding::layoutTorreNorSsrImageView
    private val recyclerViewSsr by binding::layoutTorreNorSsrRecyclerViewSsrList
    private val textViewDisplayName by binding::layoutTorreNorSsrTextViewName
    private val textViewInfoMessage by binding::layoutTorreNorSsrTextViewInfoMessage

    init {
        background = getDrawableCompat(R.drawable.rounded_rect_fill_grey100_4dp)
    }

    fun bind(
        item: TorreNorSsrModel,
        onSsrItemAddClicked: ((SsrType) -> Unit)?,
        onSsrItemRefundClicked: ((SsrType) -> Unit)?
    ) {
        // Keeps the inner list out of nested scrolling with any enclosing scrolling parent.
        recyclerViewSsr.isNestedScrollingEnabled = false
        imageViewIcon.setVisible(!isRestricted)
        textViewDisplayName.setVisible(!isRestricted)
        // In restricted mode only visibility changes, so icon and text set by an earlier bind stay
        // on the hidden views.
        if (isRestricted) {
            textViewInfoMessage.setVisible(false)
        } else {
            // A non-null prmType selects the wheelchair icon; null selects the passenger-extras
            // icon.
            if (item.prmType != null) {
                imageViewIcon.setImageResource(R.drawable.ic_wheelchair_24)
            } else {
                imageViewIcon.setImageResource(R.drawable.ic_icon_ta_extras_passenger)
            }
            textViewInfoMessage.setTextKeepBounds(item.infoMessage)
            textViewDisplayName.text = item.displayName
        }
        // A new adapter and layout manager are created on every bind, so rebinding replaces all
        // rows rather than updating them.
        recyclerViewSsr.adapter = SsrAdapter(
            item.ssrList,
            onSsrItemAddClicked,
            onSsrItemRefundClicked,
            isRestricted
        )
        recyclerViewSsr.layoutManager = LinearLayoutManager(recyclerViewSsr.context)
        // The count check stops repeated binds from stacking dividers; the first decoration added
        // stays for the view's lifetime.
        if (recyclerViewSsr.itemDecorationCount == 0) {
            recyclerViewSsr.addItemDecoration(
                SectionDividerDecoration(
                    DividerConfig(
                        divider = recyclerViewSsr.getDrawableCompat(R.drawable.divider_1dp_grey400_60_horizontal)!!,
                        horizontalPadding = recyclerViewSsr.resources.getDimensionPixelSize(R.dimen.space_x_small)
                    )
                )
            )
        }
    }
}
