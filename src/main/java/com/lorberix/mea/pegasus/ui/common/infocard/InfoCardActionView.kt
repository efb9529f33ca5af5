/*
 * A vertical row that shows one info-card action as a styled title with an optional divider.
 * bindModel stores the model and applies its title, colour, weight and divider flag. Clicking
 * anywhere on the row sends the stored model to the listener set with setListener. Until bindModel
 * runs, a click passes a null model.
 */
package com.lorberix.mea.pegasus.ui.common.infocard

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.cards.InfoCardActionUiModel
import app.infocard.ItemActionListener
import app.extensions.setVisibility
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class InfoCardActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until bindModel is called.
     */
    private var model: InfoCardActionUiModel? = null
    private var listener: ItemActionListener? = null

    @BindView(R.id.layout_info_card_action_view_divider)
    lateinit var viewDivider: View

    @BindView(R.id.layout_info_card_action_view_title)
    lateinit var textViewAction: PGSTextView

    init {
        View.inflate(context, R.layout.layout_info_card_action_view, this@InfoCardActionView)

        orientation = VERTICAL
        ButterKnife.bind(this@InfoCardActionView)
        // The listener is set on the whole row, not only on the title.
        setOnClickListener { handleActionClick() }
    }

    private fun handleActionClick() {
        performAction()
    }

    private fun performAction() {
        // With no listener set, the click is ignored.
        listener?.onActionSelected(model)
    }

    fun setListener(listener: ItemActionListener) {
        this.listener = listener
    }

    fun bindModel(model: InfoCardActionUiModel) {
        this.model = model
        textViewAction.text = model.title
        textViewAction.setTextColor(ContextCompat.getColor(textViewAction.context, model.titleColorResId))
        // Passing the current typeface keeps its family and changes only bold or normal style.
        textViewAction.setTypeface(textViewAction.typeface, if (model.bold) Typeface.BOLD else Typeface.NORMAL)
        viewDivider.setVisibility(model.dividerVisible)
    }

}
