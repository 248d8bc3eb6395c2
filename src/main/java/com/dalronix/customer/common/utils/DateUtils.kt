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
    private val utc: TimeZone = TimeZone.getTimeZone("UTC")

    /** Time zone of the stores, in which store hours and "today" are counted. */
    val storeTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Tokyo")

    /** Help desks answer from this hour (inclusive) to [STORE_CLOSE_HOUR] (exclusive). */
    const val STORE_OPEN_HOUR = 10
    const val STORE_CLOSE_HOUR = 20

    private fun utcFormat() = SimpleDateFormat(UTC_PATTERN, Locale.US).apply { timeZone = utc }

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

    /** True between [STORE_OPEN_HOUR] and [STORE_CLOSE_HOUR], store time, at [now]. */
    fun isActiveStoreHours(now: Date = Date()): Boolean {
        val hour = Calendar.getInstance(storeTimeZone).apply { time = now }.get(Calendar.HOUR_OF_DAY)
        return hour in STORE_OPEN_HOUR until STORE_CLOSE_HOUR
    }
}
