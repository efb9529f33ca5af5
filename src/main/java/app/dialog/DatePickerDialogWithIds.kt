/*
 * Extends the platform date picker dialog so that its day, month and year spinners and their text
 * fields get fixed resource ids. Either constructor ends in the init block, which walks the
 * picker's view tree and assigns ids by spinner position and the default locale. If the tree has
 * an unexpected shape, it gives up silently.
 */
package app.dialog

import android.app.DatePickerDialog
import android.content.Context
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import app.locale.LocaleProvider
import app.view.childrenSequence
import com.renbefen.pegasus.R
import java.util.Calendar
import java.util.Locale

class DatePickerDialogWithIds @JvmOverloads constructor(
    context: Context,
    themeResId: Int,
    listener: DatePickerDialog.OnDateSetListener?,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int
) : DatePickerDialog(
    context,
    themeResId,
    listener,
    year,
    monthOfYear,
    dayOfMonth
) {
    /**
     * Splits the Calendar into year, zero-based month and day, which is what DatePickerDialog
     * expects; a themeResId of 0 lets the platform choose its default theme.
     */
    @JvmOverloads
    constructor(
        context: Context,
        themeResId: Int = 0,
        calendar: Calendar = Calendar.getInstance(),
        listener: DatePickerDialog.OnDateSetListener? = null
    ) : this(
        context,
        themeResId,
        listener,
        calendar[Calendar.YEAR],
        calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH]
    )

    init {
        assignSpinnerIds(datePicker)
    }

    // Year is always the third spinner; day comes first for LocaleProvider.locale, month first otherwise.
    fun getSpinnerId(index: Int, locale: Locale): Int {
        return when {
            index == 2 -> R.id.spinner_year
            locale == LocaleProvider.locale && index == 0 -> R.id.spinner_day
            (locale == LocaleProvider.locale && index == 1) or (index == 0) -> R.id.spinner_month
            index == 1 -> R.id.spinner_day
            else -> throw IllegalArgumentException("invalid child count")
        }
    }

    /**
     * Uses the same mapping as getSpinnerId but returns the text field id, e.g. index 0 under
     * another locale gives spinner_month_text.
     */
    fun getSpinnerTextId(index: Int, locale: Locale) =
        when {
            index == 2 -> R.id.spinner_year_text
            locale == LocaleProvider.locale && index == 0 -> R.id.spinner_day_text
            (locale == LocaleProvider.locale && index == 1) or (index == 0) -> R.id.spinner_month_text
            index == 1 -> R.id.spinner_day_text
            else -> throw IllegalArgumentException("invalid child count")
        }

    fun assignSpinnerIds(datePicker: DatePicker?) {
        val locale = Locale.getDefault()
        // The index counts only NumberPicker children; if a fourth spinner exists, getSpinnerId
        // throws and runCatching ends the walk with the first three already assigned.
        runCatching {
            (datePicker?.getChildAt(0) as? ViewGroup)?.getChildAt(0)
                ?.let { it as? ViewGroup }
                ?.childrenSequence()?.filter { it is NumberPicker }
                ?.forEachIndexed { index, child ->
                    (child as NumberPicker).run {
                        id = getSpinnerId(index, locale)
                        assignChildTextIds(this, index, locale)
                    }
                }
        }
    }

    fun assignChildTextIds(
        spinner: NumberPicker, spinnerIndex: Int, locale: Locale
    ) {
        // Every EditText inside the spinner gets the same id.
        spinner.childrenSequence()
            .filter { it is EditText }
            .forEach { it.id = getSpinnerTextId(spinnerIndex, locale) }
    }
}
