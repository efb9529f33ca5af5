package app.login.di

import android.os.Parcel
import app.model3.PhoneNumber
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginModelTest {

    private fun throughParcel(model: LoginModel): LoginModel {
        val parcel = Parcel.obtain()
        try {
            model.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return LoginModel.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun formStateSurvivesAParcelWithAbsentTextsKeptAbsent() {
        val model = LoginModel(
            password = "secret",
            isRememberMeChecked = true,
            isExpanded = false,
            warningMessageResId = R.string.login_signUp_button,
            bannerType = LoginBannerType.GIFT_CARD,
            source = "TRAVEL_INFORMATION",
        )
        model.phoneNumberUiModel = PhoneNumber(areaCode = "532", phoneNumber = "1234567")

        val copy = throughParcel(model)

        assertEquals(model, copy)
        assertEquals("532", copy.phoneNumber.areaCode)
        assertNull(copy.phoneNumberLabelResId)
        assertNull(copy.fingerprintLogoutErrorResId)
        assertEquals(LoginBannerType.GIFT_CARD, copy.bannerType)
    }
}
