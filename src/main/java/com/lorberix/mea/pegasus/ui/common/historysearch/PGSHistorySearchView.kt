/*
 * A date-range picker built from two date selection views, an error text and an update button.
 * Child views report picks through onDateChanged, which routes by view id to updateStartDate or
 * updateEndDate; these store the date, may clamp the end, and pass both dates to
 * dateSelectionListener. Pressing the button runs validateRange, which shows one error for a
 * missing date, a start after the end, or a span over 45 days. Only when it passes are the dates
 * forwarded to the DateRangeListener.
 */
package com.lorberix.mea.pegasus.ui.common.historysearch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.ui.binding.HistorySearchBinding
import app.date.DateWrapper
import app.datepicker.DateRangeListener
import animation.getColorCompat
import animation.getStringRes
import animation.setVisible
import app.util4.add
import app.util4.isBetween
import app.util4.isSameDay
import app.util4.orFalse
import app.util4.toLocalDate
import java.util.Calendar
import java.util.Date

class PGSHistorySearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PGSDateSelectionView.DateSelectionListener {

    /**
     * Null until a pick or an apply/update call sets it; validateRange reports null as a missing
     * date.
     */
    private var startDate: DateWrapper? = null
    private var endDate: DateWrapper? = null
    /**
     * When true, each new start date runs resetEndDate so the end is pulled within 45 days after
     * it.
     */
    private var rangeConstraint = false
    /**
     * When true, every end change is validated at once instead of only on the update button.
     */
    private var showErrorOnUpdate = false
    /**
     * Receives both current dates, either possibly null, after every start or end change.
     */
    var dateSelectionListener: (DateWrapper?, DateWrapper?) -> Unit = { _, _ -> }

    private val binding = HistorySearchBinding.inflate(LayoutInflater.from(context), this)
    private var listener: DateRangeListener? = null

    val viewDateStart: PGSDateSelectionView = binding.layoutHistorySearchDateStart
    val viewDateEnd: PGSDateSelectionView = binding.layoutHistorySearchDateEnd
    val textViewError: PGSTextView = binding.layoutHistorySearchTextviewError
    val buttonUpdate: PGSButton = binding.layoutHistorySearchButtonUpdate

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setBackgroundColor(getColorCompat(R.color.c_ffffff))

        // Read once here, so both pickers are capped at construction time and the cap is not
        // refreshed later.
        val today = Calendar.getInstance().time
        viewDateStart.setPickerMaxDate(today)
        viewDateEnd.setPickerMaxDate(today)

        viewDateStart.addListener(this)
        viewDateEnd.addListener(this)

        buttonUpdate.setOnClickListener { notifyListener() }
    }

    override fun onDateChanged(view: PGSDateSelectionView, dateWrapper: DateWrapper) {
        // Changes from a view with any other id are ignored.
        when (view.id) {
            R.id.layout_history_search_date_start -> updateStartDate(dateWrapper)
            R.id.layout_history_search_date_end -> updateEndDate(dateWrapper)
        }
    }

    fun clearListener() = run { listener = null }

    fun clearError() = textViewError.setVisible(false)

    fun getStartDate(): DateWrapper? = startDate

    fun getEndDate(): DateWrapper? = endDate

    fun setListener(listener: DateRangeListener) {
        this.listener = listener
    }

    fun setRangeConstraint(apply: Boolean) {
        this.rangeConstraint = apply
    }

    fun setShowErrorOnUpdate(apply: Boolean) {
        showErrorOnUpdate = apply
    }

    /**
     * Sets the date without clearing the error or calling dateSelectionListener; with
     * updateDialogPicker it also calls updateDate on the view.
     */
    fun applyEndDate(dateWrapper: DateWrapper, updateDialogPicker: Boolean = false) {
        endDate = dateWrapper
        viewDateEnd.setDate(dateWrapper)
        if (updateDialogPicker) viewDateEnd.updateDate(dateWrapper)
    }

    fun applyStartDate(dateWrapper: DateWrapper, updateDialogPicker: Boolean = false) {
        startDate = dateWrapper
        viewDateStart.setDate(dateWrapper)
        if (updateDialogPicker) viewDateStart.updateDate(dateWrapper)
    }

    fun showError(@StringRes errorText: Int) {
        textViewError.setVisible(true)
        textViewError.text = getStringRes(errorText)
    }

    /**
     * Checks stop at the first failure, in this order: missing date, start after end, span over 45
     * days; only a pass hides the error.
     */
    fun validateRange(): Boolean {
        if (startDate == null || endDate == null) {
            showError(R.string.general_dateSelection_missingDate_errorMessage)
            return false
        }

        val isStartBeforeCurrent = startDate?.toDate()?.before(endDate?.toDate()).orFalse()
        // Start and end on the same day pass here even when before() is false, so a one-day range
        // is accepted.
        val isStartBeforeCorrect = startDate?.toDate()?.isSameDay(endDate!!.toDate()).orFalse()

        if (!isStartBeforeCurrent && !isStartBeforeCorrect) {
            showError(R.string.general_dateSelection_beginExceedsStart_errorMessage)
            return false
        }

        // Example: start 1 Jan and end 20 Feb are 50 days apart, so the end lies past start plus
        // 45 and this error shows.
        if (!isStartDateInRange() || !isEndDateInRange()) {
            showError(R.string.pegasusPlus_membership_pointHistory_dateRangeExceeded_errorMessage)
            return false
        }

        clearError()
        return true
    }

    // The selectable range spans at most 45 days.
    private val validStartDateMax: Date
        get() = endDate?.toDate()!!

    /**
     * These getters force non-null, so they may be read only once both dates are set, as
     * validateRange checks first.
     */
    private val validStartDateMin: Date
        get() = endDate?.toDate()?.add(Calendar.DAY_OF_YEAR, -45)!!

    private val validEndDateMax: Date
        get() = startDate?.toDate()?.add(Calendar.DAY_OF_YEAR, 45)!!

    private val validEndDateMin: Date
        get() = startDate?.toDate()!!

    /**
     * Bounds are inclusive; a null start yields false without reading the bounds, because the safe
     * call skips evaluating the arguments.
     */
    fun isStartDateInRange(): Boolean =
        startDate?.toDate()?.isBetween(validStartDateMin, validStartDateMax, true, true).orFalse()

    fun isEndDateInRange(): Boolean =
        endDate?.toDate()?.isBetween(validEndDateMin, validEndDateMax, true, true).orFalse()

    /**
     * Needs startDate set. Example: start 1 March gives a target of 15 April; an end already
     * between them is kept, otherwise the end becomes 15 April, or today if 15 April is still
     * ahead.
     */
    fun resetEndDate() {
        val start = startDate!!.toDate()
        val today = Calendar.getInstance().time
        val targetDate = start.add(Calendar.DAY_OF_YEAR, 45)
        val endBetween = endDate?.toDate()?.isBetween(start, targetDate).orFalse()

        if (endDate == null || !endBetween) {
            endDate = if (targetDate > today) {
                DateWrapper(today.toLocalDate())
            } else {
                DateWrapper(targetDate.toLocalDate())
            }
        }
        // Runs even when the end was kept, so the end view and its picker are synced on every
        // start change.
        applyEndDate(endDate!!, updateDialogPicker = true)
    }

    fun updateStartDate(dateWrapper: DateWrapper) {
        clearError()
        startDate = dateWrapper
        if (rangeConstraint) {
            resetEndDate()
        }
        // endDate here may already be the value chosen by resetEndDate.
        dateSelectionListener.invoke(startDate, endDate)
    }

    fun updateEndDate(dateWrapper: DateWrapper) {
        clearError()
        endDate = dateWrapper
        dateSelectionListener.invoke(startDate, endDate)

        // Validation comes after the listener call, so listeners see the new date even when it
        // triggers an error.
        if (showErrorOnUpdate) validateRange()
    }

    private fun notifyListener() {
        // The non-null assertions hold because validateRange returns true only after confirming
        // both dates are set.
        if (validateRange()) listener?.onDateRangeSelected(startDate!!, endDate!!)
    }
}
