/*
 * Shows a date field that opens a date picker dialog when selected and keeps the chosen date in a
 * shared DateWrapper. The dialog is built from calendar. Picking a date comes back through
 * onDateSet, which updates dateWrapper, writes its formatted text into editText and notifies each
 * registered DateSelectionListener. updateDate and setDate both change dateWrapper, but only
 * updateDate moves calendar and rebuilds the dialog, so setDate leaves the picker's starting date
 * as it was. Instance state saves and restores dateWrapper in a Bundle.
 */
package com.lorberix.mea.pegasus.ui.common

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.DatePicker
import app.date.DateWrapper
import app.date.isValid
import app.dialog.DatePickerDialogWithIds
import app.util4.getSuperState
import app.util4.putSuperState
import java.util.Calendar
import java.util.Date

class PGSDateSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PGSSelectableView(context, attrs, defStyleAttr), DatePickerDialog.OnDateSetListener {

    private val listeners = mutableListOf<DateSelectionListener>()
    /**
     * Starting date for the dialog; updateDate moves it so that a rebuilt dialog opens on the new
     * date.
     */
    private val calendar: Calendar

    val dateWrapper = DateWrapper()

    private var datePickerDialog: DatePickerDialogWithIds

    init {
        calendar = if (dateWrapper.isValid()) {
            dateWrapper.toCalendar()
        } else {
            Calendar.getInstance()
        }
        datePickerDialog = DatePickerDialogWithIds(
            context,
            calendar = calendar,
            listener = this
        )
    }

    override fun notifySelected() {
        datePickerDialog.show()
    }

    fun addListener(listener: DateSelectionListener) =
        listeners.add(listener)

    fun updateDate(date: DateWrapper?) {
        date?.let {
            dateWrapper.setDate(it.day, it.month, it.year)
            calendar.set(dateWrapper.year, dateWrapper.month, dateWrapper.day)
        }

        // A new dialog replaces the old one, so limits from setPickerMaxDate or setPickerMinDate
        // must be set again after this call.
        datePickerDialog = DatePickerDialogWithIds(
            context,
            calendar = calendar,
            listener = this
        )
    }

    override fun reset() {
        super.reset()
        dateWrapper.clear()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        dateWrapper.setDate(dayOfMonth, month, year)
        editText.setText(dateWrapper.formatDate())
        // Listeners run after the text is updated, so they see the field already showing the new
        // date.
        listeners.forEach { it.onDateChanged(this, dateWrapper) }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle ?: return
        super.onRestoreInstanceState(bundle.getSuperState())
        // This goes through setDate rather than updateDate, so the restored date reaches the text
        // but not calendar or the dialog.
        setDate(bundle.getParcelable("DATE_WRAPPER"))
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putSuperState(super.onSaveInstanceState())
        bundle.putParcelable("DATE_WRAPPER", dateWrapper)
        return bundle
    }

    fun setDate(dateWrapper: DateWrapper?) {
        if (dateWrapper == null) {
            this.dateWrapper.clear()
            editText.clearText()
        } else {
            this.dateWrapper.setDate(dateWrapper.day, dateWrapper.month, dateWrapper.year)
            if (dateWrapper.isValid()) {
                editText.setText(dateWrapper.formatDate())
            } else {
                editText.clearText()
            }
        }
    }

    fun setPickerMaxDate(maxDate: Date) {
        datePickerDialog.datePicker.maxDate = maxDate.time
    }

    fun setPickerMinDate(minDate: Date) {
        datePickerDialog.datePicker.minDate = minDate.time
    }

    interface DateSelectionListener {
        fun onDateChanged(view: PGSDateSelectionView, date: DateWrapper)
    }
}
