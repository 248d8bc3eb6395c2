package com.dalronix.customer.common.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateUtilsTest {

    private fun tokyo(time: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.parse(time)!!

    @Test
    fun storeHoursRunFromOpeningUpToClosingInStoreTime() {
        assertFalse(DateUtils.isActiveStoreHours(tokyo("2026-12-17 09:59")))
        assertTrue(DateUtils.isActiveStoreHours(tokyo("2026-12-17 10:00")))
        assertTrue(DateUtils.isActiveStoreHours(tokyo("2026-12-17 19:59")))
        assertFalse(DateUtils.isActiveStoreHours(tokyo("2026-12-17 20:00")))
    }

    @Test
    fun tokenTimeCountsAsExpiredWithinTheMarginOrWhenUnreadable() {
        assertFalse(DateUtils.isTimeExpired(DateUtils.getFutureUTCDateYYYYMMddTHHmmss(10), 2))
        assertTrue(DateUtils.isTimeExpired(DateUtils.getFutureUTCDateYYYYMMddTHHmmss(1), 2))
        assertTrue(DateUtils.isTimeExpired(DateUtils.getFutureUTCDateYYYYMMddTHHmmss(-5), 0))
        assertTrue(DateUtils.isTimeExpired("", 2))
    }

    @Test
    fun lastVisitIsTodayOnlyOnTheSameStoreDay() {
        assertTrue(DateUtils.isTodayDate(DateUtils.currentTimeUTC))
        assertFalse(DateUtils.isTodayDate(DateUtils.getFutureUTCDateYYYYMMddTHHmmss(-2 * 24 * 60)))
    }
}
