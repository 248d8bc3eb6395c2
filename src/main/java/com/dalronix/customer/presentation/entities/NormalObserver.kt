package com.dalronix.customer.presentation.entities

import androidx.lifecycle.Observer

/**
 * Calls [onEventContent] with every emitted event's content, handled or not.
 */
class NormalObserver<T>(private val onEventContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        onEventContent(value.peekContent())
    }
}
