/*
 * Binds two legal texts, each with a tappable span, in an availability list. Each tap goes to an
 * optional callback that receives a URL.
 */
package availability3

import android.view.ViewGroup
import com.renbefen.pegasus.R
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import app.ui.binding.LegalInfoItemBinding
import app.cards.BindingViewHolder

class AvailabilityLegalInfoViewHolder(
    parentView: ViewGroup,
    private val onClickLegalInfoRules: ((String) -> Unit)?,
    private val onCLickLegalPaymentInfoRules: ((String) -> Unit)?,
) : BindingViewHolder<LegalInfoItemBinding>(
    parentView,
    LegalInfoItemBinding::inflate
) {

    fun bind(model: AvailabilityLegalInfoUiModel?) {
        // A null model returns early, so a recycled holder keeps its earlier text.
        model ?: return

        TextSpans.setLinkText(
            mainTextResId = R.string.general_legal_informationText,
            textView = binding.legalInfoText,
            spanTextResId = R.string.general_reissueRefundRules_placeholder,
        ) {
            // The rules URL comes from the model, and nothing happens if no callback was given.
            onClickLegalInfoRules?.invoke(model.legalInfoUrl)
        }

        TextSpans.setLinkText(
            mainTextResId = R.string.general_legal_paymentInformation_text,
            textView = binding.legalPaymentInfoText,
            spanTextResId = R.string.general_legal_paymentInformationClick_text,
        ) {
            // The payment URL comes from localized strings, not from the model.
            onCLickLegalPaymentInfoRules?.invoke(LocalizedStrings.getString(R.string.general_legal_paymentInformation_url))
        }
    }
}
