package com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.cards.CountryCodePresenter
import app.flow2.WeakViewRef
import app.points.CalneZoRecipientInfoData
import app.ui.binding.CalneZoRecipientInfoBinding
import calnezo.CalneZoRecipientForm
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import mvp2.BackNavigationWarningHost

/**
 * The point transfer's recipient: name, surname, phone number and the points to send, checked by
 * the recipient form.
 */
class CalneZoRecipientInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = CalneZoRecipientInfoBinding.inflate(LayoutInflater.from(context), this, true)

    val formValidator = CalneZoRecipientForm(binding)

    /** Picks the phone number's country code; set by initPhoneNumberView. */
    lateinit var pgsPhoneNumberViewActionHandler: CountryCodePresenter

    /**
     * What the member entered at the moment of reading; the recipient is known by the full phone
     * number.
     */
    val recipientInfoData: CalneZoRecipientInfoData
        get() = CalneZoRecipientInfoData(
            pointAmount = binding.pointAmountInput.text,
            receiverId = binding.phoneNumberInput.uiModel.fullNumber,
            receiverName = binding.nameInput.text,
            receiverSurname = binding.surnameInput.text,
        )

    fun initPhoneNumberView(dialogManager: DialogManager, navigationHelper: WeakViewRef<BackNavigationWarningHost>) {
        pgsPhoneNumberViewActionHandler = CountryCodePresenter(binding.phoneNumberInput, dialogManager, navigationHelper)
    }
}
