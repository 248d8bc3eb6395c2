package com.dalronix.customer.presentation.entities

import androidx.lifecycle.Observer

/**
 * Calls [onEventUnhandledContent] once per event: an event already handled is skipped.
 */
class OneTimeObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.handleIf {
            onEventUnhandledContent(it)
            true
        }
    }
}
