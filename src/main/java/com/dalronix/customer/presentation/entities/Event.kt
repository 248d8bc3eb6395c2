package com.dalronix.customer.presentation.entities

/**
 * Wraps a value sent through LiveData so that one-time observers act on it only once, even when
 * the LiveData replays it to a new observer (for example after a configuration change).
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the content and marks it handled, or null when it was handled before.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /**
     * Returns the content whether or not it was handled.
     */
    fun peekContent(): T = content

    /**
     * Hands an unhandled content to [handler] and marks it handled only when the handler returns
     * true.
     */
    fun handleIf(handler: (T) -> Boolean) {
        if (!hasBeenHandled && handler(content)) {
            hasBeenHandled = true
        }
    }
}
