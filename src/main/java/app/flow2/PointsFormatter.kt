package app.flow2

import app.localization.LocalizedStrings
import app.util4.isZero
import com.renbefen.pegasus.R
import java.text.NumberFormat
import java.util.Locale

object PointsFormatter {
    val numberFormat: NumberFormat by lazy {
        createNumberFormat()
    }

    /**
     * Locale.US fixes '.' as the decimal and ',' as the grouping separator, so 1234.5 formats as
     * "1,234.50".
     */
    private fun createNumberFormat(): NumberFormat {
        return NumberFormat.getInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isGroupingUsed = true
        }
    }

    /**
     * Puan değerini formatlar. addTitle true ise puan etiketini ekler.
     * Puan null ise ya da handleZeroAsNull true iken puan sıfırsa null döner.
     */
    fun formatPoints(
        point: Double?,
        handleZeroAsNull: Boolean = false,
        addTitle: Boolean = true
    ): String? {
        // A null point always gives null; zero gives null only when handleZeroAsNull is set.
        return if (point != null && (!point.isZero() || !handleZeroAsNull)) {
            if (addTitle) "${
                numberFormat.format(point)
            } ${LocalizedStrings.getString(R.string.pegasusPlus_membership_pointStatus_pointHint_label)}"
            else
                numberFormat.format(point)
        } else null
    }
}
