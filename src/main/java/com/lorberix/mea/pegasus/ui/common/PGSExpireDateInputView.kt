/*
 * Provides a card expiry field that formats typed digits as MM/YY and keeps the parsed month and
 * year in selectedMonth and selectedYear. A TextWatcher attached in init runs each edit through
 * padMonth, clampMonth and clampYear, then joins the parts with joinMonthAndYear. It writes the
 * result back when it differs and parses it with setSelectedDates. previousLength carries the last
 * formatted length between edits to tell typing from deleting. Saved state holds only the two
 * numbers, and restore rebuilds the text from them with getFormattedText.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import animation.getStringRes
import com.renbefen.pegasus.R
import app.date.DateFormatType
import app.date.DateWrapper
import app.util4.formatDate
import app.util4.getSuperState
import app.util4.orDefault
import app.util4.orZero
import app.util4.putSuperState
import java.util.Calendar
import kotlin.math.min

class PGSExpireDateInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PGSInputView(context, attrs, defStyleAttr) {

    companion object {
        private const val keySelectedMonth = "keySelectedMonth"
        private const val keySelectedYear = "keySelectedYear"
    }

    override val defaultHint: String
        get() = getStringRes(R.string.payment_creditCard_latestExpirationDate_placeholder)
    var selectedMonth: Int = 0
    var selectedYear: Int = 0
    /**
     * Holds the last two digits of the current year, zero-padded; clampYear uses only its first
     * digit, as the lowest allowed first year digit.
     */
    private val statusSuffix = (Calendar.getInstance()[Calendar.YEAR] % 100).toString().padStart(2, padChar = '0')
    private var previousLength: Int = 0

    private fun getFormattedText(): String {
        // Zero in either field means no complete date and gives an empty string; bundle.getInt
        // also yields 0 for a missing key.
        return if (selectedMonth != 0 && selectedYear != 0) {
            val wrapper = DateWrapper(
                month = selectedMonth, year = selectedYear
            )
            wrapper.toDate().formatDate(DateFormatType.SIMPLE_MONTH_YEAR)
        } else {
            ""
        }
    }

    private fun setSelectedDates(date: String) {
        // For "08/34" this sets month 8 and year 34; for "05" only the month changes, and
        // selectedYear keeps its previous value.
        val split = date.split('/')
        if (split.isNotEmpty()) {
            selectedMonth = split.first().toIntOrNull().orDefault(1)
        }
        if (split.size > 1) {
            selectedYear = split[1].toIntOrNull().orZero()
        }
    }

    // Formats the typed digits as MM/YY while the user types.
    private fun attachFormatter() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Equal length counts as deleting, since text that did not grow needs no slash
                    // added and no cursor move.
                    val isUserDeleting = previousLength >= s.length

                    // Slashes are dropped, so the first two digits are the month and the rest are
                    // the year.
                    val inputText = s.filterNot { it == '/' }.toString()

                    val updatedMonthValue: String = inputText.substring(0, min(2, inputText.length))
                    val updatedYearValue: String? =
                        if (inputText.length > 2) inputText.substring(2, inputText.length) else null

                    // Typing "5" gives "05", which joins to "05/"; a lone "1" stays as it is
                    // because 10 to 12 are still possible.
                    val androidBugWrongNumericSecond = padMonth(inputText, updatedMonthValue, isUserDeleting)
                    // Once there are two or more digits, "00" becomes "01" and "13" becomes "12".
                    val wrongNumericFix = clampMonth(inputText, updatedMonthValue, androidBugWrongNumericSecond)
                    val statusSuffixFix = clampYear(inputText, updatedYearValue)

                    val fixedValue = joinMonthAndYear(wrongNumericFix, statusSuffixFix, isUserDeleting)

                    // setTextKeepState fires this watcher again; the check stops the second pass
                    // from writing the same text.
                    if (editText.textAsString != fixedValue) {
                        editText.setTextKeepState(fixedValue)
                    }

                    setSelectedDates(fixedValue)
                    // When deleting, the cursor stays where the user deleted.
                    if (!isUserDeleting) {
                        moveCursorToEnd()
                    }

                    previousLength = fixedValue.length
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no op
            }
        })
    }

    private fun joinMonthAndYear(
        updatedMonthValue: String, updatedYearValue: String?, isUserDeleting: Boolean
    ): String {
        // Deleting from "05/" leaves "05" with no slash added back; whenever a year part is
        // present, the slash is kept.
        val slashFixed = if (updatedMonthValue.length == 2 && !isUserDeleting || updatedYearValue != null) {
            "$updatedMonthValue/"
        } else {
            updatedMonthValue
        }

        return slashFixed + (updatedYearValue ?: "")
    }

    private fun clampYear(inputText: String, updatedYearValue: String?): String? {
        val minYear = statusSuffix.first().digitToInt()
        // Only the first year digit is checked, and only when exactly three digits are present:
        // with a suffix of "34", a first year digit of 0, 1 or 2 becomes 3.
        return if (inputText.length == 3 && updatedYearValue?.toIntOrNull().orZero() < minYear) {
            statusSuffix.first().toString()
        } else {
            updatedYearValue
        }
    }

    private fun clampMonth(
        inputText: String, updatedMonthValue: String, androidBugWrongNumericSecond: String
    ): String {
        return if (inputText.length > 1 && updatedMonthValue.toIntOrNull().orZero() <= 0) {
            "1".padStart(2, padChar = '0')
        } else if (inputText.length > 1 && updatedMonthValue.toIntOrNull().orZero() > 12) {
            "12"
        } else {
            androidBugWrongNumericSecond
        }
    }

    private fun padMonth(inputText: String, updatedMonthValue: String, isUserDeleting: Boolean): String {
        return if (inputText.length == 1 && updatedMonthValue.toIntOrNull().orZero() > 1 && !isUserDeleting) {
            inputText.padStart(2, padChar = '0')
        } else {
            updatedMonthValue
        }
    }

    private fun moveCursorToEnd() {
        editText.setSelection(editText.length())
    }


    override fun reset() {
        super.reset()
        selectedMonth = 0
        selectedYear = 0
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = (state as? Bundle) ?: return
        super.onRestoreInstanceState(bundle.getSuperState())
        selectedMonth = bundle.getInt(keySelectedMonth)
        selectedYear = bundle.getInt(keySelectedYear)
        editText.setText(getFormattedText())
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putSuperState(super.onSaveInstanceState())
        bundle.putInt(keySelectedMonth, selectedMonth)
        bundle.putInt(keySelectedYear, selectedYear)
        return bundle
    }

    /**
     * This block is placed after the property initializers, so statusSuffix and previousLength are
     * set before the watcher runs.
     */
    init {
        attachFormatter()
    }
}
