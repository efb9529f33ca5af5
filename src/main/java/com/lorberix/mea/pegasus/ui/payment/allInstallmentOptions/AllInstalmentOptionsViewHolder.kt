/*
 * Holds one row of the instalment-options list: bind loads the option's logoUrl into the
 * SimpleDraweeView and shows the option's text in the PGSTextView. Both views come from the
 * @BindView fields, which must be bound before bind is called.
 */
package com.lorberix.mea.pegasus.ui.payment.allInstallmentOptions

import android.view.ViewGroup
import butterknife.BindView
import com.facebook.drawee.view.SimpleDraweeView
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.model3.InstalmentOptions

class AllInstalmentOptionsViewHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.list_item_all_instalment_options) {

    @BindView(R.id.draweeBankIcon)
    lateinit var draweeBankIcon: SimpleDraweeView

    @BindView(R.id.textViewInstalmentCounts)
    lateinit var textViewInstalmentCounts: PGSTextView

    fun bind(instalmentOption: InstalmentOptions) {
        draweeBankIcon.apply {
            setImageURI(instalmentOption.logoUrl)
        }

        textViewInstalmentCounts.apply {
          text =   instalmentOption.text
        }


    }
}
