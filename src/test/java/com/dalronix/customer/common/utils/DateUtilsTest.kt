/*
 * Checks DateUtils' time rules against fixed UTC instants and against times relative to now. It
 * covers store-hours windows, which include both ends and can cross midnight, token expiry with a
 * margin, and whether a time falls on the same day.
 */
package com.dalronix.customer.common.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateUtilsTest {

    /**
     * Parses the wall-clock text as UTC, so results don't depend on the machine's time zone.
     */
    private fun utc(time: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(time)!!

    @Test
    fun storeHoursRunFromOpeningToClosingInUtcAndPastMidnight() {
        // Both bounds count as open: 01:00:00 and 11:00:00 are inside, and one second either side
        // is outside.
        assertFalse(DateUtils.isActiveStoreHours("01:00:00", "11:00:00", utc("2026-12-17 00:59:59")))
        assertTrue(DateUtils.isActiveStoreHours("01:00:00", "11:00:00", utc("2026-12-17 01:00:00")))
        assertTrue(DateUtils.isActiveStoreHours("01:00:00", "11:00:00", utc("2026-12-17 11:00:00")))
        assertFalse(DateUtils.isActiveStoreHours("01:00:00", "11:00:00", utc("2026-12-17 11:00:01")))
        // A closing time earlier than the opening time wraps past midnight, so 23:00–09:00
        // includes 02:00 and excludes 12:00.
        assertTrue(DateUtils.isActiveStoreHours("23:00:00", "09:00:00", utc("2026-12-17 02:00:00")))
        assertFalse(DateUtils.isActiveStoreHours("23:00:00", "09:00:00", utc("2026-12-17 12:00:00")))
    }

    @Test
    fun tokenTimeCountsAsExpiredWithinTheMarginOrWhenUnreadable() {
        // A time 10 minutes ahead with margin 2 is still valid. One minute ahead falls inside the
        // margin and counts as expired, and so does a time already past with margin 0.
        assertFalse(DateUtils.isTimeExpired(DateUtils.getFutureUTCDateYYYYMMddTHHmmss(10), 2))
        assertTrue(DateUtils.isTimeExpired(DateUtils.getFutureUTCDateYYYYMMddTHHmmss(1), 2))
        assertTrue(DateUtils.isTimeExpired(DateUtils.getFutureUTCDateYYYYMMddTHHmmss(-5), 0))
        // A time string that can't be read counts as expired.
        assertTrue(DateUtils.isTimeExpired("", 2))
    }

    @Test
    fun lastVisitIsTodayOnlyOnTheSameStoreDay() {
        assertTrue(DateUtils.isTodayDate(DateUtils.currentTimeUTC))
        // -2 * 24 * 60 puts the time two days back, which is never the same day.
        assertFalse(DateUtils.isTodayDate(DateUtils.getFutureUTCDateYYYYMMddTHHmmss(-2 * 24 * 60)))
    }
}
