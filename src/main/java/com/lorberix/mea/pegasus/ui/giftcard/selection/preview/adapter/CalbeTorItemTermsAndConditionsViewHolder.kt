/*
 * Binds the terms and conditions row: a checkbox mirrored into model.selected, a label with one
 * clickable span, and a Compose area with the terms links. Clicking the span calls the listener's
 * onDismiss, and a link click passes its URL to onUrlClicked. The checkbox listener only writes
 * the state back into the model.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.preview.adapter

import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import butterknife.BindView
import butterknife.OnCheckedChanged
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.localization.LocalizedStrings
import app.ui.payment.TermsLinks
import giftcard.preview.GiftCardSelectableModel
import calbetor.CalbeTorListener
import app.flow2.SpannableTextHelper
import app.theme.Dimens
import app.cards.DisposingViewHolder

class CalbeTorItemTermsAndConditionsViewHolder(
    parentView: ViewGroup,
    private val listener: CalbeTorListener?
) : DisposingViewHolder(parentView, R.layout.list_item_giftcard_preview_terms_and_conditions) {

    @BindView(R.id.list_item_giftcard_preview_terms_checkbox_conditions)
    lateinit var checkBoxConditions: PGSCheckBox

    @BindView(R.id.termsAndConditionsComposeView)
    lateinit var termsAndConditionsComposeView: ComposeView

    @BindView(R.id.list_item_giftcard_preview_textview_conditions)
    lateinit var textViewConditions: PGSTextView

    lateinit var model: GiftCardSelectableModel

    fun bind(model: GiftCardSelectableModel) {
        // The model is assigned before isChecked is set, because changing isChecked can fire
        // onCheckedChanged, which writes to this model.
        this.model = model
        checkBoxConditions.isChecked = model.selected

        SpannableTextHelper.setLinkTextList(
            R.string.giftCard_previewScreen_termsAndConditions_label,
            textViewConditions,
            listOf(R.string.giftCard_previewScreen_termsAndConditions_explanation_label)
        ) { text ->
            if (text == LocalizedStrings.getString(R.string.giftCard_previewScreen_termsAndConditions_explanation_label)) {
                listener?.onDismiss()
            }
        }

        // setContent replaces the composition on each bind, so a recycled holder shows only the
        // current listener's links.
        termsAndConditionsComposeView.setContent {
            TermsLinks(
                modifier = Modifier
                    .padding(bottom = Dimens.space8)
                    .fillMaxWidth(),
                onUrlClick = { url ->
                    listener?.onUrlClicked(url)
                },
            )
        }
    }

    @OnCheckedChanged
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The model is mutated in place, so the choice survives recycling and reaches whoever
        // reads the same model.
        model.selected = isChecked
    }
}
