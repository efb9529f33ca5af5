package app.cardinput

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardNumberFormatterTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun aTypedNumberIsGroupedForItsSchemeAndFocusMovesOnWhenComplete() {
        val number = EditText(context)
        val cvv = EditText(context)
        number.addTextChangedListener(CardNumberFormatter(number, cvv))

        number.setText("4111-1111 1111a1111")

        assertEquals("4111 1111 1111 1111", number.text.toString())
        assertTrue(cvv.hasFocus())
    }

    @Test
    fun anAmexNumberIsSplitFourSixFive() {
        val number = EditText(context)
        number.addTextChangedListener(CardNumberFormatter(number))

        number.setText("378282246310005")

        assertEquals("3782 822463 10005", number.text.toString())
    }

    @Test
    fun aDigitPastTheMaximumIsUndone() {
        val number = EditText(context)
        number.addTextChangedListener(CardNumberFormatter(number))
        number.setText("3782 822463 10005")
        number.setSelection(number.length())

        number.text.append("9")

        assertEquals("3782 822463 10005", number.text.toString())
    }

    @Test
    fun severalDigitsPastedIntoAFullFieldAreUndone() {
        val number = EditText(context)
        number.addTextChangedListener(CardNumberFormatter(number))
        number.setText("3782 822463 10005")
        number.setSelection(number.length())

        number.text.append("99")

        assertEquals("3782 822463 10005", number.text.toString())
    }

    @Test
    fun textWithNoDigitsIsCleared() {
        val number = EditText(context)
        number.addTextChangedListener(CardNumberFormatter(number))

        number.setText("abc ")

        assertEquals("", number.text.toString())
    }
}
