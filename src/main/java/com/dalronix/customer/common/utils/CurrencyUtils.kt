package com.dalronix.customer.common.utils

import java.text.NumberFormat
import java.util.Locale

object CurrencyUtils {
    /** [amount] as a yen price with thousands separators, e.g. ￥1,000. */
    fun getAmountFormatted(amount: Number): String =
        NumberFormat.getCurrencyInstance(Locale.JAPAN).format(amount)
}
