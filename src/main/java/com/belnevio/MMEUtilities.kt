package com.belnevio

import android.content.Context
import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object MMEUtilities {
    private const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    private fun format() = SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** The epoch time in milliseconds as UTC date-time text, as payload headers carry it. */
    @JvmStatic
    fun getFormattedDateTime(epochMillis: Long): String = format().format(epochMillis)

    /** Reads text written by [getFormattedDateTime] back to epoch milliseconds. */
    @JvmStatic
    fun getEpochFromDateTime(dateTime: String): Long =
        format().parse(dateTime)?.time ?: throw InvalidResponseException("Invalid date: $dateTime")

    @JvmStatic
    fun isPermissionEnabled(context: Context, permission: String): Boolean =
        context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
