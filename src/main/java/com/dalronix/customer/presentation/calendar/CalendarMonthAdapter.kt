/*
 * Shows a grid of month cells in a RecyclerView, each sized as a fixed fraction of the screen
 * width, and restyles cells in place when a view model operation arrives. A full bind sets the
 * month label, the style and a click listener that reports a cell's position and month only for
 * non-future months. Later changes come through handleUpdate, which mutates the listed
 * CalendarRowData objects directly and then calls notify methods itself, so DiffUtil plays no part
 * in these updates.
 */
package com.dalronix.customer.presentation.calendar

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.utils.DimensionUtils
import jp.beltenor.app.R
import jp.beltenor.app.databinding.MonthRowLayoutBinding

class CalendarMonthAdapter(private val onMonthClicked: (index: Int,calendarMonth:String) -> Unit) :
    ListAdapter<CalendarRowData, CalendarMonthAdapter.ViewHolder>(MonthDiffCallback()) {

    /**
     * Screen width minus dpToPx(92), split evenly over MONTH_SPAN_COUNT columns with integer
     * division; if dpToPx(92) gives 276 on a 1080px screen and the span is 3, each cell is 804 / 3
     * = 268px wide.
     */
    private val requiredWidth = ((Resources.getSystem().displayMetrics.widthPixels - DimensionUtils.dpToPx(92)) / CalendarDialog.MONTH_SPAN_COUNT)
    /**
     * Half the width, truncated: 268 gives 134.
     */
    private val requiredHeight = (requiredWidth * 0.5).toInt()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarMonthAdapter.ViewHolder {
        val binding = MonthRowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).apply {
            // Sizes are set once at creation, so recycled holders keep them.
            binding.monthLayout.layoutParams.height = requiredHeight
            binding.monthLayout.layoutParams.width = requiredWidth
        }
    }

    /**
     * Must exist because it is abstract; every bind goes through the payload overload below.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Not using
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val model = getItem(position)
        // An empty payload list means a full bind. Only updateRowItem passes a payload, and only
        // the first payload is read.
        if (payloads.isEmpty()) {
            holder.bind(model)
        } else {
            holder.updateSelectedMonth(payloads[0] as CalendarRowData)
        }
    }

    fun handleUpdate(operation: CalendarViewModel.OperationType) {
        // The position in the operation may be stale, so the month name decides the row; getItem
        // throws if that position is outside the list.
        val sanitisedPosition = getSanitisedPosition(operation.monthName, operation.position)
        when (operation) {
            is CalendarViewModel.OperationType.SelectMonth -> {
                updateRowItem(sanitisedPosition, true)
            }
            is CalendarViewModel.OperationType.UnSelectMonth -> {
                updateRowItem(sanitisedPosition, false)
            }
            is CalendarViewModel.OperationType.ShowCurrentMonth -> {
                updateCurrentMonth(sanitisedPosition, true)
            }
            is CalendarViewModel.OperationType.HideCurrentMonth -> {
                updateCurrentMonth(sanitisedPosition, false)
            }
        }
    }

    private fun getSanitisedPosition(calendarMonth: String, position: Int): Int {
        val currentPositionItem = getItem(position)
        // When the row at position holds another month, the whole list is searched; no match gives
        // -1, which both update methods ignore.
        return if (currentPositionItem.calendarMonth != calendarMonth) {
            currentList.indexOfFirst { it.calendarMonth == calendarMonth }
        } else {
            position
        }
    }

    private fun updateRowItem(position: Int, isSelected: Boolean) {
        if (position > -1) {
            // The row object is shared with currentList, so this changes the list's data; the same
            // object goes out as the payload.
            getItem(position).isSelected = isSelected
            notifyItemChanged(position, getItem(position))
        }
    }

    private fun updateCurrentMonth(position: Int, isCurrentMonth: Boolean) {
        if (position > -1) {
            getItem(position).isCurrentMonth = isCurrentMonth
            if (isCurrentMonth) {
                // Every row after the current month becomes a future month, so it turns grey and
                // ignores clicks; current at 3 in 12 rows flags rows 4 to 11.
                currentList.subList(position + 1, currentList.size).filter { !it.isFutureMonth }.forEach { it.isFutureMonth = true }
            } else {
                // Clears the flag on every row, not just those after position; the copied list
                // still holds the same row objects.
                currentList.toMutableList().filter { it.isFutureMonth }.forEach { it.isFutureMonth = false }
            }
            // No payload is given, so every row from position onward is fully rebound.
            notifyItemRangeChanged(position, currentList.size)
        }
    }

    private class MonthDiffCallback : DiffUtil.ItemCallback<CalendarRowData>() {
        override fun areItemsTheSame(oldItem: CalendarRowData, newItem: CalendarRowData): Boolean {
            // Rows are identified by month string alone.
            return oldItem.calendarMonth == newItem.calendarMonth
        }

        override fun areContentsTheSame(oldItem: CalendarRowData, newItem: CalendarRowData): Boolean {
            // Data class equality compares all four fields.
            return oldItem == newItem
        }
    }

    inner class ViewHolder(val binding: MonthRowLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(calendarItem: CalendarRowData) {
            binding.apply {
                monthTv.text = root.context.resources.getString(R.string.month_symbol,calendarItem.calendarMonth)
                updateSelectedMonth(calendarItem)
                root.setOnClickListener {
                    // The flag is read at click time from the shared row object, so
                    // updateCurrentMonth changes take effect without a rebind.
                    if (!calendarItem.isFutureMonth) {
                        onMonthClicked.invoke(this@ViewHolder.absoluteAdapterPosition, calendarItem.calendarMonth)
                    }
                }
            }
        }

        fun updateSelectedMonth(item: CalendarRowData) {
            binding.apply {
                when {
                    // A selected row always gets the solid style, because this branch requires it
                    // to be unselected.
                    item.isCurrentMonth && !item.isSelected -> {
                        monthTv.setTextColor(root.context.getColor(R.color.dalronix_blue))
                        binding.monthLayout.background = ContextCompat.getDrawable(root.context,R.drawable.blue_round_solid_box_10)
                    }
                    item.isSelected -> {
                        monthTv.setTextColor(root.context.getColor(R.color.white))
                        binding.monthLayout.background = ContextCompat.getDrawable(root.context,R.drawable.blue_solid_box_10)

                    }
                    else -> {
                        // Rows neither current nor selected: future months get gray text, others
                        // blue.
                        monthTv.setTextColor(root.context.getColor(if (item.isFutureMonth) R.color.gray_dark else R.color.dalronix_blue))
                        binding.monthLayout.background = ContextCompat.getDrawable(root.context,R.drawable.light_blue_solid_box_10)
                    }
                }
            }
        }
    }
}
