/*
 * Formats a LocalDateTime as a two-digit day, full month name and four-digit year, such as "05
 * March 2024".
 */
package animation

import android.os.Build
import androidx.annotation.RequiresApi
import app.context.AppContextProvider
import app.localization.LocalizationHelper
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@RequiresApi(Build.VERSION_CODES.O)
fun LocalDateTime.formatDayMonthYear(): String {
    // The locale is read from LocalizationHelper on each call, so the month name uses the locale
    // persisted at the time of the call.
    val formatter =
        DateTimeFormatter.ofPattern(
            "dd MMMM yyyy",
            LocalizationHelper
                .getPersistedLocale(AppContextProvider.getInstance())
        )
    return this.format(formatter)
}
