package com.dalronix.customer.common.extensions

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through letters (of any script), digits and spaces; symbols, punctuation and emoji typed
 * or pasted are dropped.
 */
class FilterSpecialCharacters : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int,
    ): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        val kept = StringBuilder()
        typed.codePoints().forEach { codePoint ->
            if (Character.isLetterOrDigit(codePoint) || Character.isSpaceChar(codePoint)) {
                kept.appendCodePoint(codePoint)
            }
        }
        return if (kept.length == typed.length) null else kept.toString()
    }
}

/**
 * Accepts a decimal number with at most [digitsBeforeZero] digits before the point and
 * [digitsAfterZero] after it; an edit that would break this is refused. Deleting is always
 * allowed.
 */
class DecimalDigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int) : InputFilter {

    private val pattern = Regex("\\d{0,$digitsBeforeZero}(\\.\\d{0,$digitsAfterZero})?")

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int,
    ): CharSequence? {
        if (start == end) return null
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (pattern.matches(result)) null else ""
    }
}
