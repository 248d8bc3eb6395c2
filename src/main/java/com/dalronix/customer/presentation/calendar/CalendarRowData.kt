/*
 * Label and flags for one month cell, mutated in place by the adapter.
 */
package com.dalronix.customer.presentation.calendar

data class CalendarRowData(
    val calendarMonth: String,
    var isSelected: Boolean = false,
    var isCurrentMonth: Boolean,
    var isFutureMonth: Boolean
)
