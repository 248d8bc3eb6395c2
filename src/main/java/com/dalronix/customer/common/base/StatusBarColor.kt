package com.dalronix.customer.common.base

import androidx.annotation.ColorRes

/**
 * Status bar colour a screen asks for while it shows.
 */
enum class StatusBarColor(@ColorRes val color: Int) {
    WHITE(android.R.color.white),
    TRANSPARENT(android.R.color.transparent),
}
