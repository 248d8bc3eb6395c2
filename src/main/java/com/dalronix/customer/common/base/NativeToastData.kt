package com.dalronix.customer.common.base

import androidx.annotation.StringRes

/**
 * A toast to show: the text [msg], or else the string resource [msgRes].
 */
data class NativeToastData(
    val msg: String? = null,
    @StringRes val msgRes: Int? = null,
)
