/*
 * Shows a section subtitle row in the availability list, copying the model's subtitle string into
 * its single text view on each bind.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import android.view.ViewGroup

import butterknife.BindView

import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import uimodel.SubtitleUiModel

import base.BaseViewHolder

class AvailabilitySubtitleViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.list_item_availability_subtitle) {

    @BindView(R.id.list_item_availability_subtitle_text_view_subtitle)
    lateinit var textViewSubtitle: PGSTextView

    /**
     * Overwrites the text on every call, so a recycled row never keeps an earlier subtitle.
     */
    fun bindSubtitle(uiModel: SubtitleUiModel) {
        textViewSubtitle.text = uiModel.subtitle()
    }
}
