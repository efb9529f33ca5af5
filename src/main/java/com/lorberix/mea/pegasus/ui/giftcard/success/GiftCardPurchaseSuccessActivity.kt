/*
 * Shows the confirmation screen after a gift card purchase, driven by a parcelable UI model
 * carried in the launching intent's extras under "KEY_UI_MODEL". createIntent writes the model
 * into a bundle, and uiModel reads it back through UiModelIntentReader. initView then fills in the
 * card preview, the expiry line, the success message and the information message. The presenter
 * handles the main-menu button, and isBusy combines the base activity's busy state with the
 * presenter's.
 */
package com.lorberix.mea.pegasus.ui.giftcard.success

import android.os.Bundle
import app.flow2.bindActivityView
import app.giftcard.success.BasePresenterActivity
import app.giftcard.success.GiftCardPurchaseSuccessUIModel
import app.giftcard.success.PurchaseSuccessPresenter
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.giftcard.PGSGiftCardView
import com.renbefen.pegasus.R
import giftcard.GiftCardUiModel
import mvp2.BackNavigationWarningHost
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import unnamed.ExtraDelegate

class GiftCardPurchaseSuccessActivity : BasePresenterActivity<BackNavigationWarningHost, PurchaseSuccessPresenter>(), BackNavigationWarningHost {

    val giftCardView by bindActivityView<PGSGiftCardView>(R.id.activity_gift_card_purchase_success_giftcardview)
    val textViewSuccessMessage by bindActivityView<PGSTextView>((R.id.activity_gift_card_purchase_success_textView_success_message))
    private val textViewInfoMessage by bindActivityView<PGSTextView>((R.id.activity_gift_card_purchase_success_textView_info_message))
    val textViewExpiryDate by bindActivityView<PGSTextView>((R.id.activity_gift_card_purchase_success_textView_expiry_date))
    val buttonGoToMainMenu by bindActivityView<PGSButton>((R.id.activity_gift_card_purchase_success_button_go_to_main_menu))
    /**
     * Read through UiModelIntentReader with the same key that createIntent writes, so the two
     * strings must stay identical.
     */
    val uiModel by ExtraDelegate(UiModelIntentReader(this, "KEY_UI_MODEL"))

    override fun createPresenter(): PurchaseSuccessPresenter {
        return PurchaseSuccessPresenter()
    }

    /**
     * No extra data goes to the base class; this screen gets its input only through uiModel.
     */
    override fun getExtraData(): Void? {
        return null
    }

    companion object {

        /**
         * Returns a navigation event aimed at this activity instead of starting it, with the model
         * stored under the key that uiModel reads.
         */
        fun createIntent(uiModel: GiftCardPurchaseSuccessUIModel): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                GiftCardPurchaseSuccessActivity::class.java,
                Bundle().apply {
                    putParcelable("KEY_UI_MODEL", uiModel)
                }
            )
        }

    }

    /**
     * One busy side is enough: the screen counts as busy if either the base activity or the
     * presenter is busy.
     */
    override fun isBusy(): Boolean {
        return super.isBusy() || presenter.isBusy()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_gift_card_purchase_success
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        toolbar.setTitle(R.string.giftCard_paymentSuccessfulScreen_success_title)

        // A missing amount falls back to an empty label, while design, message and number pass
        // through unchanged.
        giftCardView.bindUiModel(
            GiftCardUiModel(
                uiModel.cardDesign,
                uiModel.amount?.label ?: "",
                uiModel.cardMessage,
                uiModel.cardNumber
            )
        )

        // The text is empty when expiryDate is null or DateFormatter returns null; otherwise the
        // formatted date is put into the localized label.
        textViewExpiryDate.text = uiModel.expiryDate?.let { dateTime ->
            DateFormatter.formatDate(
                dateTime
            )?.let { date ->
                LocalizedStrings.getString(
                    R.string.giftCard_paymentSuccessfulScreen_contentArea_expiryDate_label,
                    date
                )
            }
        } ?: ""

        // Name and surname are joined by one space, with nulls replaced by empty strings, so a
        // missing surname gives "Ann " with a trailing space.
        textViewSuccessMessage.text =
            LocalizedStrings.getString(
                R.string.giftCard_paymentSuccessfulScreen_success_message,
                "${uiModel.recipientName ?: ""} ${uiModel.recipientSurname ?: ""}"
            )

        // The main text uses the regular style, and the activation-time parameter inserted into it
        // uses the bold style.
        ParametricLocalizedTextModel(
            mainTextId = R.string.giftCard_paymentSuccessScreen_informationMessageWithActivation_text,
            mainTextStyle = R.style.PGSTextAppearance_RobotoRegular_14_GreyBase,
            parametricPairList = listOf(
                ParametricTextStylePair(
                    textId = R.string.giftCard_previewScreen_activationTime_text,
                    textStyle = R.style.PGSTextAppearance_RobotoBold_14_GreyBase
                )
            )
        ).bindView(textViewInfoMessage)

        // What the main-menu button does is left to the presenter.
        buttonGoToMainMenu.setOnClickListener {
            presenter.onGoToMainMenuClicked()
        }
    }

}
