/*
 * Selectable field that opens a month-year picker dialog and shows the chosen month and year as
 * formatted text. notifySelected shows the dialog with this view as its listener. onDateSelected
 * then stores the values, rewrites the text and emits the pair on dateSelectionObservable. A month
 * or year of 0 means nothing is selected. The selection and dialog tag are saved in a Bundle, so
 * after recreation the text is rebuilt and a dialog still held by the fragment manager is wired
 * back to this view.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorberix.mea.pegasus.core.dialog.MonthYearPickerDialog
import com.renbefen.pegasus.R
import contexts.ContextUtils
import app.date.DateFormatType
import app.date.DateWrapper
import lb0.b_2
import lb0.d_2
import oa0.h_2
import app.util4.DateFormatter
import app.util4.getSuperState
import app.util4.putSuperState
import animation.getStringRes

class PGSMonthYearSelectableView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : PGSSelectableView(context, attributeSet, defStyle), MonthYearPickerDialog.DateSelectionListener {

    /**
     * Zero means no selection, and getFormattedText returns an empty string while either field is
     * zero.
     */
    var selectedMonth: Int = 0
    var selectedYear: Int = 0
    /**
     * Set when the dialog is shown and saved with the state, so onRestoreInstanceState can find
     * the dialog fragment again.
     */
    var dialogTag: String? = null

    /**
     * onDateSelected pushes every (month, year) pair into this relay. dateSelectionObservable
     * exposes the same object under the h_2 type.
     */
    private val dateSelectionRelay: d_2<Pair<Int, Int>> = b_2.I()
    val dateSelectionObservable: h_2<Pair<Int, Int>> = dateSelectionRelay

    override val defaultHint: String
        get() = getStringRes(R.string.general_expireDate_hint_label)

    override fun notifySelected() {
        // The context is unwrapped to an activity that must be an AppCompatActivity. Otherwise the
        // cast gives null and no dialog is shown.
        val fragmentActivity: FragmentActivity? = ContextUtils.findActivity(context) as? androidx.appcompat.app.AppCompatActivity
        fragmentActivity?.supportFragmentManager?.let {
            val dialog = MonthYearPickerDialog.newInstance()
            dialogTag = MonthYearPickerDialog.getTag()
            dialog.setDateSelectionListener(this)
            dialog.show(it, dialogTag)
        }
    }

    override fun onDateSelected(month: Int, year: Int) {
        selectedMonth = month
        selectedYear = year
        editText.setText(getFormattedText())
        // The fields and text are updated before emitting, so subscribers that read selectedMonth
        // or selectedYear see the new values.
        dateSelectionRelay.onNext(Pair(month, year))
    }

    private fun getFormattedText(): String {
        return if (selectedMonth == 0 || selectedYear == 0) {
            ""
        } else {
            DateFormatter.format(
                DateWrapper(month = selectedMonth, year = selectedYear).toDate(),
                DateFormatType.SIMPLE_MONTH_YEAR
            )
        }
    }

    /**
     * Zeroes the selection after the parent reset, so getFormattedText would give an empty string.
     * dialogTag is left as it was.
     */
    override fun reset() {
        super.reset()
        selectedMonth = 0
        selectedYear = 0
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a Bundle is read here, and its super state is unwrapped and handed to the parent
        // first.
        val parcelable = state as? Bundle ?: return

        super.onRestoreInstanceState(parcelable.getSuperState())
        selectedMonth = parcelable.getInt(KEY_SELECTED_MONTH)
        selectedYear = parcelable.getInt(KEY_SELECTED_YEAR)
        dialogTag = parcelable.getString(KEY_DIALOG_TAG)
        editText.setText(getFormattedText())
        val fragmentActivity: FragmentActivity? = ContextUtils.findActivity(context) as? androidx.appcompat.app.AppCompatActivity

        val fragmentManager = fragmentActivity?.supportFragmentManager
        val dialogFragment: Fragment? =
            if (fragmentActivity != null && fragmentManager != null) {
                fragmentManager.findFragmentByTag(dialogTag)
            } else {
                null
            }
        (dialogFragment as? MonthYearPickerDialog)?.setDateSelectionListener(this)
    }

    /**
     * Wraps the parent state together with the month, year and tag. A month and year of 0 come
     * back on restore as no selection.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putSuperState(super.onSaveInstanceState())
        bundle.putInt(KEY_SELECTED_MONTH, selectedMonth)
        bundle.putInt(KEY_SELECTED_YEAR, selectedYear)
        bundle.putString(KEY_DIALOG_TAG, dialogTag)

        return bundle
    }

    companion object {
        private const val KEY_SELECTED_MONTH = "keySelectedMonth"
        private const val KEY_SELECTED_YEAR = "keySelectedYear"
        private const val KEY_DIALOG_TAG = "keyDialogTag"
    }
}
