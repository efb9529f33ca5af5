/*
 * Row showing one information message. The model holds a localization key, not display text, and
 * the key is resolved through LocalizedStrings on every bind.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.view.ViewGroup
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.meltedex.InformationAreaUiModel
import app.localization.LocalizedStrings

class MelteDexRefundInformationAreaViewHolder(parent: ViewGroup) : DisposingViewHolder(parent, R.layout.list_item_easy_seat_information_area) {

    @BindView(R.id.textViewInformation)
    lateinit var textViewInformation: PGSTextView

    fun bind(uiModel: InformationAreaUiModel) {
        textViewInformation.setText(LocalizedStrings.getString(uiModel.information))
    }

}
