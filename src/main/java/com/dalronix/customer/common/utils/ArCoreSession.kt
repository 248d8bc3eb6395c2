package com.dalronix.customer.common.utils

import androidx.fragment.app.Fragment
import com.google.ar.core.Session
import timber.log.Timber

/**
 * Opens the ARCore session for an AR screen, once the screen holds camera permission. The screen
 * configures a Success's session and shows it; on Failure it stays without AR.
 */
class ArCoreSession(private val fragment: Fragment) {

    sealed class Result
    class Success(val session: Session) : Result()
    data object Failure : Result()

    operator fun invoke(): Result = try {
        Success(Session(fragment.requireContext()))
    } catch (e: Exception) {
        Timber.e("Error creating AR session: ${e.message}")
        Failure
    }
}
