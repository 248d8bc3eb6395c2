package com.dalronix.customer.common.utils

import android.os.SystemClock
import android.view.View

/**
 * Like setOnClickListener, but a second tap within [intervalMillis] of the last handled one is
 * ignored, so a double tap cannot open a screen twice.
 */
fun View.setSafeOnClickListener(intervalMillis: Long = 1000L, onSafeClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= intervalMillis) {
            lastClickTime = now
            onSafeClick(view)
        }
    }
}
