package com.dalronix.customer.common.utils

import android.content.res.Resources
import kotlin.math.roundToInt

object DimensionUtils {
    /** [dp] in pixels of the device's screen density. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
