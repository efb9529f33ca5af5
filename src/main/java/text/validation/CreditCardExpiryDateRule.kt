package text.validation

import app.localization.LocalizedStrings
import app.util4.orZero
import com.renbefen.pegasus.R
import java.util.Calendar

class CreditCardExpiryDateRule(
    private val errorText: String = LocalizedStrings.getString(R.string.payment_creditCardExpireDate_invalidDate_message)
) : ValidationRule {

    override fun isValid(inputText: String?): Boolean {
        if (inputText.isNullOrEmpty()) return false

        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1 in the comparison below.
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentYear = calendar.get(Calendar.YEAR)

        val cardMonthYear = inputText.split("/")
        // The expiry field writes the year with two digits (MM/yy): it is read in this century.
        val cardYear = cardMonthYear.last().toIntOrNull().orZero().let { if (it < 100) it + currentYear / 100 * 100 else it }

        // The year after the slash is compared with the full calendar year; the current month
        // still counts as valid.
        return when {
            cardYear > currentYear -> true
            cardYear == currentYear && cardMonthYear.first().toIntOrNull()
                .orZero() >= (currentMonth + 1) -> true
            else -> false
        }
    }

    override fun getErrorText(): String {
        return errorText
    }
}
