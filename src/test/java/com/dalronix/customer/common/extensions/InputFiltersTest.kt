package com.dalronix.customer.common.extensions

import android.text.InputFilter
import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputFiltersTest {

    /** The text the field would hold after typing [typed] at the end of [current]. */
    private fun InputFilter.type(current: String, typed: String): String {
        val replacement = filter(typed, 0, typed.length, SpannedString(current), current.length, current.length)
        return current + (replacement ?: typed)
    }

    @Test
    fun specialCharactersAreDroppedWhileAnyScriptIsKept() {
        val filter = FilterSpecialCharacters()
        assertEquals("Brand 東芝 ソニー 42", filter.type("", "Brand 東芝 ソニー 42"))
        assertEquals("AB", filter.type("", "A#\uD83D\uDE00B!"))
    }

    @Test
    fun decimalFilterLimitsDigitsBeforeAndAfterThePoint() {
        val filter = DecimalDigitsInputFilter(4, 1)
        assertEquals("1234.5", filter.type("1234.", "5"))
        assertEquals("1234", filter.type("1234", "5"))
        assertEquals("12.3", filter.type("12.3", "4"))
        assertEquals("12.3", filter.type("12.3", "."))
        // Deleting is never refused, even from a value that was set unfiltered.
        assertEquals(null, filter.filter("", 0, 0, SpannedString("12345"), 4, 5))
    }
}
