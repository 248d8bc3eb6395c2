package com.dalronix.customer.presentation.entities

import androidx.lifecycle.Observer

/**
 * Offers each unhandled event to [onEventUnhandledContent]; the event counts as handled only when
 * it returns true, so another observer can still take an event this one declines.
 */
class ConditionalOneTimeObserver<T>(
    private val onEventUnhandledContent: (T) -> Boolean
) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.handleIf(onEventUnhandledContent)
    }
}
