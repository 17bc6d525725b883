/*
 * Formats the current moment as strings, either in UTC or with the device locale, or returns it as
 * whole Unix seconds. Each call builds a new SimpleDateFormat.
 */
package com.t3k.bcm.android.utils.time

import android.content.Context

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateHelper {

    fun getCurrentDate(format: String): String {
        val curDateFormat: DateFormat = SimpleDateFormat(format)
        curDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = Calendar.getInstance().time
        return curDateFormat.format(date)
    }

    fun getCurrentTimeStampIso8601(): String {
        val timeZone= TimeZone.getTimeZone("UTC")
        // With the time zone set to UTC, pattern X prints the offset as the single letter Z.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
        dateFormat.timeZone = timeZone
        return dateFormat.format(Date())
    }

    fun getCurrentTimeStampWithTZ(context: Context): String {
        val calendar = Calendar.getInstance()
        // No time zone is set here, so the default zone is used, and ZZZZZ prints its offset in a
        // form such as +0100.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ", context.resources.configuration.locale)
        return dateFormat.format(Date())
    }

    fun getUnixTimestamp(): Long {
        // Integer division drops the milliseconds, so 1500 ms becomes 1.
        return System.currentTimeMillis() / 1000
    }

}
