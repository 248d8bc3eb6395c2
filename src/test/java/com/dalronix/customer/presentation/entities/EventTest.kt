package com.dalronix.customer.presentation.entities

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Checks how each observer treats the consumed state of one shared Event.
 */
class EventTest {

    @Test
    fun oneTimeObserversActOnceWhileNormalObserversSeeEveryReplay() {
        val event = Event("date")
        val oneTime = mutableListOf<String>()
        val normal = mutableListOf<String>()
        val observer = OneTimeObserver<String> { oneTime += it }
        // The same one-time observer gets the event twice but acts once, and the normal observer
        // still sees it after it was consumed.
        observer.onChanged(event)
        observer.onChanged(event)
        NormalObserver<String> { normal += it }.onChanged(event)
        assertEquals(listOf("date"), oneTime)
        assertEquals(listOf("date"), normal)
    }

    @Test
    fun conditionalObserverLeavesDeclinedEventsForTheNextObserver() {
        val event = Event("date")
        // An observer whose action returns false leaves the event unconsumed, so the second
        // observer takes it and the third gets nothing.
        ConditionalOneTimeObserver<String> { false }.onChanged(event)
        val taken = mutableListOf<String>()
        ConditionalOneTimeObserver<String> { taken += it; true }.onChanged(event)
        ConditionalOneTimeObserver<String> { taken += it; true }.onChanged(event)
        assertEquals(listOf("date"), taken)
    }
}
