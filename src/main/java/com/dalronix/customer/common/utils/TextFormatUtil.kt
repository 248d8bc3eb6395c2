/*
 * Builds required-field labels as spannable text, so the colour reaches the view that shows them.
 */
package com.dalronix.customer.common.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import jp.beltenor.app.R

object TextFormatUtil {
    /** [title] followed by a red asterisk, the mark of a required field. */
    fun formatTitleWithRedAsterisk(context: Context, title: String): CharSequence {
        val text = SpannableStringBuilder(title).append(" *")
        // The span covers only the last character, the asterisk: " *" adds two characters, so the
        // title "Name" gives length 6 and the span runs from 5 to 6.
        text.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.darkRed)),
            text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return text
    }
}
