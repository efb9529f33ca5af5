package text.filter

import android.text.InputFilter
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CharacterFilterTest {

    private fun codeField() = EditText(ApplicationProvider.getApplicationContext()).apply {
        // The order the PNR and flight number fields use: upper case first, then this filter.
        filters = arrayOf(InputFilter.AllCaps(), CharacterFilter.create())
    }

    @Test
    fun aPnrTypedWithTurkishLettersIsEnteredInLatinLetters() {
        val field = codeField()

        field.setText("şğüiöç")

        assertEquals("SGUIOC", field.text.toString())
    }

    @Test
    fun dotlessAndDottedIsBothBecomeLatinI() {
        assertEquals("iI", CharacterFilter.toLatin("ıİ"))
    }

    @Test
    fun latinTextPassesUnchanged() {
        val field = codeField()

        field.setText("AB12CD")

        assertEquals("AB12CD", field.text.toString())
    }
}
