package com.dalronix.customer.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Dates the app stores are UTC texts in the form yyyy-MM-dd'T'HH:mm:ss.
 */
object DateUtils {

    private const val UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    private const val TIME_PATTERN = "HH:mm:ss"
    private val utc: TimeZone = TimeZone.getTimeZone("UTC")

    /** Time zone of the stores, in which store hours are shown and "today" is counted. */
    val storeTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Tokyo")

    private fun utcFormat() = SimpleDateFormat(UTC_PATTERN, Locale.US).apply { timeZone = utc }

    private fun timeFormat(zone: TimeZone) = SimpleDateFormat(TIME_PATTERN, Locale.US).apply { timeZone = zone }

    private fun parseUtc(date: String): Date? =
        try {
            utcFormat().parse(date)
        } catch (e: ParseException) {
            null
        }

    /** Now, as a stored UTC text. */
    val currentTimeUTC: String
        get() = utcFormat().format(Date())

    /** [minutes] from now, as a stored UTC text. */
    fun getFutureUTCDateYYYYMMddTHHmmss(minutes: Long): String =
        utcFormat().format(Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes)))

    /**
     * True when [expiryTime] has passed or falls within the next [expiryTimeMin] minutes, so a
     * token is renewed a little before it runs out. An empty or unreadable time counts as expired.
     */
    fun isTimeExpired(expiryTime: String, expiryTimeMin: Long): Boolean {
        val expiry = parseUtc(expiryTime) ?: return true
        val limit = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(expiryTimeMin)
        return expiry.time <= limit
    }

    /** True when the stored UTC time [date] falls on today's date in the stores' time zone. */
    fun isTodayDate(date: String): Boolean {
        val time = parseUtc(date) ?: return false
        val day = Calendar.getInstance(storeTimeZone).apply { this.time = time }
        val today = Calendar.getInstance(storeTimeZone)
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * True when [now] falls within the store hours [startUTC] to [endUTC] (HH:mm:ss, UTC, both
     * inclusive); hours whose end comes before their start run past midnight.
     */
    fun isActiveStoreHours(startUTC: String, endUTC: String, now: Date = Date()): Boolean {
        val time = timeFormat(utc).format(now)
        return if (startUTC <= endUTC) time in startUTC..endUTC else time >= startUTC || time <= endUTC
    }

    /** A UTC time of day (HH:mm:ss) as the same moment's time of day in the stores' time zone. */
    fun toStoreTime(timeUTC: String): String =
        try {
            timeFormat(storeTimeZone).format(timeFormat(utc).parse(timeUTC)!!)
        } catch (e: ParseException) {
            timeUTC
        }
}
