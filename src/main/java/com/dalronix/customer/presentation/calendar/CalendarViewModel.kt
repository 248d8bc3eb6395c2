/*
 * Holds the state of a month picker for one year at a time and turns user actions into one-shot
 * LiveData events for the screen. `setSelectedDate` seeds the selected year and month, and
 * `renderCalendarMonthListItems` then builds the month rows from that state, so it should run
 * after the seed. Year stepping and month taps look up row positions in `calendarViewItemList`, so
 * they depend on the rows already being rendered. Single-row changes go out as `OperationType`
 * events, which let the view redraw one row instead of the whole list.
 */
package com.dalronix.customer.presentation.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.presentation.entities.Event
import java.util.Calendar

class CalendarViewModel : BaseViewModel() {
    override fun getTraceName(): String = "CalendarScreen"

    private val _calenderListLiveData = MutableLiveData<Event<List<CalendarRowData>>>()
    val calenderListLiveData: LiveData<Event<List<CalendarRowData>>> = _calenderListLiveData

    private val _updatedYearLiveData = MutableLiveData<Int>()
    val updatedYearLiveData: LiveData<Int> = _updatedYearLiveData

    private val _calendarItemUpdateLD = MutableLiveData<Event<OperationType>>()
    val calendarItemUpdateLD: LiveData<Event<OperationType>> = _calendarItemUpdateLD

    private val _isMonthSelectedLiveData = MutableLiveData<Event<Boolean>>()
    val isMonthSelectedLiveData: LiveData<Event<Boolean>> = _isMonthSelectedLiveData

    private val _isCurrentYearSelectedLiveData = MutableLiveData<Event<Boolean>>()
    val isCurrentYearSelectedLiveData: LiveData<Event<Boolean>> = _isCurrentYearSelectedLiveData

    /**
     * Backing list for every row position carried by the `OperationType` events. Rows are appended
     * in the order of the month list passed to render.
     */
    private val calendarViewItemList = mutableListOf<CalendarRowData>()
    private val calendar = Calendar.getInstance()
    private val currentYear = calendar.get(Calendar.YEAR)
    /**
     * `Calendar.MONTH` counts from zero, so adding one puts it in the 1..12 range. Month names are
     * numeric strings such as "7", and they are compared against this value after `toInt()`.
     */
    private val currentMonth = calendar.get(Calendar.MONTH) + 1
    /**
     * Holds the unpadded month, such as "7". An empty string means no month is picked.
     */
    internal var selectedMonth: String = ""
    private var selectedYear: String = ""
    /**
     * Tracks whether the current-month marker is shown, so `HideCurrentMonth` is sent only once
     * when leaving the current year.
     */
    private var isCurrentYear: Boolean = true

    fun renderCalendarMonthListItems(monthList: List<String>) {
        monthList.forEach { month ->
            val isCurrentMonth = (selectedYear == currentYear.toString()) && updateCurrentMonth(month)
            val isFutureMonth = selectedYear == currentYear.toString() && isFutureMonth(month)
            calendarViewItemList.add(
                CalendarRowData(
                    month,
                    month == selectedMonth,
                    isCurrentMonth,
                    isFutureMonth,
                )
            )
        }
        _calenderListLiveData.value = Event(calendarViewItemList)
    }

    private fun updateSelectedYear() {
        // Records the year being shown as the year the new selection belongs to.
        selectedYear = _updatedYearLiveData.value.toString()
    }

    // Falls back to looking the month up by name when the given position is missing or stale.
    private fun getSanitisedPosition(position: Int? = null, monthName: String): Int {
        return when {
            (position == null || position <= -1 || calendarViewItemList[position].calendarMonth != monthName) -> {
                calendarViewItemList.indexOfFirst { it.calendarMonth == monthName }
            }
            else -> position
        }
    }

    private fun updateCurrentMonth(monthName: String): Boolean {
        return (monthName.toInt() == currentMonth)
    }

    private fun isFutureMonth(monthName: String): Boolean {
        return monthName.toInt() > currentMonth
    }

    fun getUserPickedDate(): String {
        return when {
            // No picked month yields an empty result rather than a year alone.
            selectedMonth.isEmpty() -> selectedMonth
            else -> {
                var pickedMonth = selectedMonth
                if (selectedMonth.length == 1) {
                    // Pads "7" to "07", so the result reads as the selected year, a slash, then
                    // "07". `selectedMonth` itself keeps the unpadded form.
                    pickedMonth = "0$selectedMonth"
                }
                "$selectedYear/$pickedMonth"
            }
        }
    }

    fun setSelectedDate(selectedDate: String) {
        when {
            selectedDate.isEmpty() -> {
                _updatedYearLiveData.value = currentYear
                selectedYear = currentYear.toString()
                _isCurrentYearSelectedLiveData.value = Event(true)
            }
            else -> {
                // Expects "year/month". For example, "2023/07" gives year "2023" and month "07",
                // which is stored as "7". "2023/11" keeps "11".
                selectedDate.split("/").let { dateList ->
                    val year = dateList[0]
                    val month = dateList[1]
                    selectedMonth = when {
                        month.startsWith("0") -> month.last().toString()
                        else -> month
                    }
                    selectedYear = year
                    // Only the current year raises this flag. A past year leaves the flag event
                    // unsent.
                    if (year.toInt() == currentYear) {
                        _isCurrentYearSelectedLiveData.value = Event(true)
                    }
                    _updatedYearLiveData.value = year.toInt()
                }
            }
        }
    }

    fun previousYear() {
        var newYear = (_updatedYearLiveData.value ?: currentYear) - 1
        // Clamps at `MIN_YEAR`. Pressing back while already at `MIN_YEAR` re-emits the same year.
        newYear = if (newYear >= CalendarDialog.MIN_YEAR) newYear else CalendarDialog.MIN_YEAR
        if (newYear >= CalendarDialog.MIN_YEAR) {
            _updatedYearLiveData.value = newYear
            updateCurrentMonth(newYear)
            updateSelectedMonthAndYear(newYear.toString())
            // False is emitted only on the step from the current year to the year before it.
            // Further steps back send nothing, because the flag is already false.
            if (newYear == currentYear - 1) {
                _isCurrentYearSelectedLiveData.value = Event(false)
            }
        }
    }

    fun nextYear() {
        var newYear = (_updatedYearLiveData.value ?: currentYear) + 1
        // The current year is the upper bound. Pressing next while already on it re-emits the
        // current year along with true.
        newYear = if (newYear <= currentYear) newYear else currentYear
        if (newYear <= currentYear) {
            _updatedYearLiveData.value = newYear
            updateCurrentMonth(newYear)
            updateSelectedMonthAndYear(newYear.toString())
            if (newYear == currentYear) {
                _isCurrentYearSelectedLiveData.value = Event(true)
            } else {
                _isCurrentYearSelectedLiveData.value = Event(false)
            }
        }
    }

    /**
     * The stored selection stays tied to `selectedYear`. Moving to another year only clears its
     * highlight, and returning to that year draws it again. Nothing is sent when no month is
     * picked.
     */
    private fun updateSelectedMonthAndYear(yearStr: String) {
        when {
            selectedMonth.isNotEmpty() && yearStr != selectedYear -> {
                _calendarItemUpdateLD.value = Event(
                    OperationType.UnSelectMonth(
                        selectedMonth,
                        calendarViewItemList.indexOfFirst { it.calendarMonth == selectedMonth }
                    )
                )
            }
            selectedMonth.isNotEmpty() && yearStr == selectedYear -> {
                _calendarItemUpdateLD.value = Event(
                    OperationType.SelectMonth(
                        selectedMonth,
                        calendarViewItemList.indexOfFirst { it.calendarMonth == selectedMonth }
                    )
                )
            }
        }
    }

    fun updateSelectedMonth(position: Int? = null, monthName: String) {
        val sanitisedPosition = getSanitisedPosition(position, monthName)
        if (sanitisedPosition > -1) {
            // The old highlight is cleared before the new one is sent, so the view never shows two
            // selected rows.
            if (selectedMonth.isNotEmpty()) {
                _calendarItemUpdateLD.value = Event(
                    OperationType.UnSelectMonth(
                        selectedMonth,
                        calendarViewItemList.indexOfFirst { it.calendarMonth == selectedMonth }
                    )
                )
            }
            selectedMonth = monthName
            updateSelectedYear()
            // Uses the name from the row at the resolved position, so the event's name and index
            // point at the same row.
            _calendarItemUpdateLD.value = Event(OperationType.SelectMonth(calendarViewItemList[sanitisedPosition].calendarMonth, sanitisedPosition))
            _isMonthSelectedLiveData.value = Event(true)
        }
    }

    /**
     * Overload on the year. It shows the current-month marker whenever the current year is reached
     * and hides it once when leaving. Nothing happens if no rendered row matches the current
     * month.
     */
    private fun updateCurrentMonth(selectedYear: Int) {
        val currentMonthRow = calendarViewItemList.firstOrNull { it.calendarMonth == currentMonth.toString() }
        currentMonthRow?.let { month ->
            when {
                (selectedYear == currentYear) -> {
                    _calendarItemUpdateLD.value = Event(OperationType.ShowCurrentMonth(month.calendarMonth, calendarViewItemList.indexOfFirst { it.calendarMonth == month.calendarMonth }))
                    isCurrentYear = true
                }
                else -> {
                    if (isCurrentYear) {
                        _calendarItemUpdateLD.value = Event(OperationType.HideCurrentMonth(month.calendarMonth, calendarViewItemList.indexOfFirst { it.calendarMonth == month.calendarMonth }))
                        isCurrentYear = false
                    }
                }
            }
        }
    }

    /**
     * Each event carries a month name and its row index. The index comes from `indexOfFirst` and
     * can be -1 when no row matches.
     */
    sealed class OperationType(open val monthName: String, open val position: Int) {

        data class ShowCurrentMonth(override val monthName: String, override val position: Int) : OperationType(monthName, position)

        data class HideCurrentMonth(override val monthName: String, override val position: Int) : OperationType(monthName, position)

        data class SelectMonth(override val monthName: String, override val position: Int) : OperationType(monthName, position)

        data class UnSelectMonth(override val monthName: String, override val position: Int) : OperationType(monthName, position)
    }
}
