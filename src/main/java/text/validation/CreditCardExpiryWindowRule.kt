/*
 * Checks a card expiry typed as month/two-digit-year against today, comparing two-digit years
 * only.
 */
package text.validation

import app.localization.LocalizedStrings
import app.util4.orZero
import com.renbefen.pegasus.R
import java.util.Calendar

class CreditCardExpiryWindowRule(
    private val errorText: String = LocalizedStrings.getString(R.string.payment_creditCardExpireDate_invalidDate_message)
) : ValidationRule {

    override fun isValid(inputText: String?): Boolean {
        if (inputText.isNullOrEmpty()) return false

        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so adding 1 makes January 1, matching typed months.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentYear = calendar.get(Calendar.YEAR) % 100

        val cardMonthYear = inputText.split('/')
        val month = cardMonthYear.firstOrNull()?.toIntOrNull().orZero()
        // Example: with current month 5 and two-digit year 30, "05/30" passes, "04/30" fails, and
        // "01/51" fails for being more than 20 years ahead.
        val year = cardMonthYear.lastOrNull()?.toIntOrNull().orZero()

        // Accepts MM/YY dates from the current month up to 20 years ahead
        return !(year > currentYear + 20 || year + 1 <= currentYear || (year == currentYear && month <= currentMonth - 1))
    }

    override fun getErrorText(): String {
        return errorText
    }
}
