/*
 * Binds an availability section header by copying the model's title into its single text view; no
 * other state is kept between binds.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import android.view.ViewGroup
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import fo.AvailabilityHeaderUIModel
import jq.BaseViewHolder

class AvailabilityHeaderViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.list_item_availability_header) {

    @BindView(R.id.list_item_availability_header_text_view_title)
    lateinit var textViewTitle: PGSTextView

    fun bindHeader(uiModel: AvailabilityHeaderUIModel) {
        textViewTitle.text = uiModel.title
    }
}
