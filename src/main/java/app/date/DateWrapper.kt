/*
 * Holds a calendar date as mutable day, zero-based month and year, where -1 in any field means
 * unset. Every conversion goes through a Calendar, and the java.time conversions return null
 * unless isValid holds. The same three fields are what Gson and Android parcels carry.
 */
package app.date

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date

import app.util4.toLocalDate
import app.util4.toLocalDateTime
import app.util4.format

data class DateWrapper(
    @SerializedName("b")
    var day: Int = -1,
    @SerializedName("c")
    var month: Int = -1,
    @SerializedName("d")
    var year: Int = -1
) : Parcelable {

    /**
     * The month is shifted to zero-based, so the 15th of March gives day 15, month 2. A null date
     * gives -1 for all three fields, since 0 - 1 is -1.
     */
    constructor(date: LocalDate?) : this(
        date?.dayOfMonth ?: -1,
        (date?.monthValue ?: 0) - 1,
        date?.year ?: -1
    )

    constructor(date: LocalDateTime?) : this(
        date?.dayOfMonth ?: -1,
        (date?.monthValue ?: 0) - 1,
        date?.year ?: -1
    )

    /**
     * Starts from the current instant, so the time of day is kept and only the date fields are
     * replaced.
     */
    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, day)
        set(Calendar.MONTH, month)
        set(Calendar.YEAR, year)
    }

    fun toDate(): Date = toCalendar().time

    fun formatDate(dateFormatType: DateFormatType = DateFormatType.SIMPLE): String {
        return toDate().format(dateFormatType)
    }

    fun toLocalDate(): LocalDate? {
        return if (isValid()) {
            toDate().toLocalDate()
        } else {
            null
        }
    }

    fun toLocalDateTime(): LocalDateTime? {
        return if (isValid()) {
            toDate().toLocalDateTime()
        } else {
            null
        }
    }

    fun clear() {
        day = -1
        month = -1
        year = -1
    }

    fun setDate(day: Int, month: Int, year: Int) {
        this.day = day
        this.month = month
        this.year = year
    }

    /**
     * Fields are written as day, month, year, and createFromParcel reads them back in that order
     * because Kotlin evaluates constructor arguments left to right.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(month)
        parcel.writeInt(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DateWrapper> {
            override fun createFromParcel(parcel: Parcel): DateWrapper {
                return DateWrapper(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<DateWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
