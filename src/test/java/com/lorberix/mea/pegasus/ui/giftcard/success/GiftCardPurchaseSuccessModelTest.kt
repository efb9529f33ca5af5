package com.lorberix.mea.pegasus.ui.giftcard.success

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.giftcard.success.GiftCardPurchaseSuccessUIModel
import app.model3.FareAmount
import java.math.BigDecimal
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The gift card purchase success screen reads the card it shows from its launching intent.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardPurchaseSuccessModelTest {

    /** The extra's key; its property stands for the screen's delegated uiModel. */
    private val uiModelKey = "KEY_UI_MODEL"

    @Test
    fun theBoughtCardReachesTheSuccessScreenThroughItsIntent() {
        val bought = GiftCardPurchaseSuccessUIModel(
            cardDesign = "THEME_2",
            amount = FareAmount("TRY", BigDecimal("250.00")),
            cardNumber = "9000123412341234",
            cardMessage = "Happy travels",
            expiryDate = LocalDateTime.of(2027, 12, 16, 23, 59),
            recipientName = "Ada",
            recipientSurname = "Lovelace"
        )
        // The extras go through a real parcel, as they do between activities.
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().apply { putParcelable(uiModelKey, bought) })
        parcel.setDataPosition(0)
        val extras = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()

        val intent = Intent(ApplicationProvider.getApplicationContext(), FragmentActivity::class.java).putExtras(extras)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, intent).get()

        val shown = UiModelIntentReader(activity, uiModelKey).invoke(activity, ::uiModelKey)

        assertEquals(bought, shown)
    }
}
