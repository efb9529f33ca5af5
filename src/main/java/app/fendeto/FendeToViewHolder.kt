/*
 * Binds one partner row of the list: name, conversion time and an optional sublist label. When a
 * usable URL exists, it also shows a URL marker and makes the whole row container clickable. A
 * click goes through onUrlClicked, which runs openPartnerUrl inside Dynatrace's enter and exit
 * calls. openPartnerUrl then hands the URL to the navigateToUrl callback supplied by the adapter.
 */
package app.fendeto

import android.view.View
import android.view.ViewGroup
import animation.setVisible
import app.cards.BindingViewHolder
import app.flow2.ResourceUtils
import com.dynatrace.android.callback.Callback
import app.ui.binding.ListItemFendeToDetailsBinding
import com.renbefen.pegasus.R

internal class FendeToViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListItemFendeToDetailsBinding>(parent, ListItemFendeToDetailsBinding::inflate) {

    val placeholderLabel
            = ResourceUtils.getString(R.string.general_placeHolder_label)

    fun bind(uiModel: PartnerInfo, navigateToUrl: (String) -> Unit) = with(binding) {

        partnerName.text = uiModel.partnerName.label
        conversionTime.text = uiModel.fendeToConversionTime.label

        uiModel.partnerSublist?.let { partnerSublist.text = it.label }
        partnerSublist.setVisible(uiModel.partnerSublist != null)

        val url = uiModel.partnerUrl.label
        // A URL equal to the general placeholder label counts as missing, just like an empty one.
        val isUrlAvailable = url.isNotEmpty() && (url != placeholderLabel)

        if (isUrlAvailable) {
            partnerUrl.setVisible(true)
            layoutContainer.setOnClickListener { view: View ->
                val partnerUrl = url
                onUrlClicked(
                    navigateToUrl,
                    partnerUrl,
                    view
                )
            }
        } else {
            // INVISIBLE keeps the marker's space in the row, and clearing the listener stops a
            // recycled holder from opening a URL bound earlier.
            partnerUrl.visibility = View.INVISIBLE
            layoutContainer.setOnClickListener(null)
        }
    }

    companion object {
        @JvmStatic
        fun openPartnerUrl(
            navigateToUrl: (String) -> Unit,
            partnerUrl: String,
            view: View
        ) {
            navigateToUrl(partnerUrl)
        }

        // Wraps the click in Dynatrace's click tracking
        @JvmStatic
        fun onUrlClicked(
            navigateToUrl: (String) -> Unit,
            partnerUrl: String,
            view: View
        ) {
            Callback.onClick_enter(view)
            try {
                val url = partnerUrl
                openPartnerUrl(
                    navigateToUrl,
                    url,
                    view
                )
            } finally {
                // The exit call runs even if navigation throws, which keeps enter and exit paired.
                Callback.onClick_exit()
            }
        }
    }
}
