package com.dalronix.customer.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.presentation.entities.Event

/**
 * View model of a screen: publishes its errors and auth errors, and measures how long its first
 * API call takes for the screen's performance trace.
 */
abstract class BaseViewModel : ViewModel() {

    private val _errorLiveData = MutableLiveData<Event<ViewError>>()
    val errorLiveData: LiveData<Event<ViewError>> = _errorLiveData

    /** Carries the error message when the session is no longer valid and the user must sign in. */
    private val _authErrorLiveData = MutableLiveData<Event<String>>()
    val authErrorLiveData: LiveData<Event<String>> = _authErrorLiveData

    /** Name of the screen's performance trace. */
    open fun getTraceName(): String = javaClass.simpleName

    val firebaseTrace: Trace by lazy { Firebase.performance.newTrace(getTraceName()) }

    private var isLogAllowed = false
    private var apiStartTime = 0L

    /** Duration of the measured API call in milliseconds; 0 until one has ended. */
    var apiTime = 0L
        private set

    /** Turns measuring on for the next API call (the screen does so when it starts loading). */
    fun setAllowLog(allow: Boolean) {
        isLogAllowed = allow
    }

    protected fun logApiStartTime() {
        if (isLogAllowed) {
            apiStartTime = System.currentTimeMillis()
        }
    }

    /** Ends the measured call; later calls are not measured until logging is allowed again. */
    protected fun logApiEndTime() {
        if (isLogAllowed && apiStartTime > 0) {
            apiTime = System.currentTimeMillis() - apiStartTime
            isLogAllowed = false
        }
    }

    /**
     * Deals with the errors every screen treats alike and returns false for them: an invalid
     * session (the screen goes to sign-in), maintenance, and a system failure (the error screen).
     * Returns true for an error the screen shows itself.
     */
    protected fun needToHandleAppError(error: AppError): Boolean =
        when {
            error.code.startsWith(AUTH_ERROR_PREFIX) -> {
                _authErrorLiveData.value = Event(error.message)
                false
            }
            error.code == MAINTENANCE_CODE -> {
                _errorLiveData.value = Event(ViewError(viewErrorType = ViewErrorType.Maintenance))
                false
            }
            error.code == SYSTEM_DOWN_CODE -> {
                _errorLiveData.value = Event(
                    ViewError(error.message, error.backendCode, viewErrorType = ViewErrorType.UnExpected)
                )
                false
            }
            else -> true
        }

    /**
     * Publishes [viewErrorEvent] to the screen. [dismissLoader] tells that the call which failed
     * showed a loader; the view models hide their own loader after reporting.
     */
    protected fun handleViewError(viewErrorEvent: Event<ViewError>, dismissLoader: Boolean = false) {
        _errorLiveData.value = viewErrorEvent
    }

    private companion object {
        const val AUTH_ERROR_PREFIX = "401"
        const val MAINTENANCE_CODE = "N015"
        const val SYSTEM_DOWN_CODE = "N016"
    }
}
