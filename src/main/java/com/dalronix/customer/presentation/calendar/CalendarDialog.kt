/*
 * Shows a month picker laid out as a grid with year arrows, and publishes the picked date to the
 * host activity's shared data when OK is pressed. In onCreate it passes the date from the
 * arguments and the month names to CalendarViewModel. In onViewCreated it binds the grid, observes
 * the view model's LiveData and wires the buttons. Month taps and year arrows go only to the view
 * model, and the adapter, year label, forward-arrow tint and OK button change only through those
 * observers.
 */
package com.dalronix.customer.presentation.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.dalronix.customer.common.base.BaseDialog
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.customviews.AdaptiveSpacingItemDecoration
import com.dalronix.customer.common.utils.DimensionUtils
import com.dalronix.customer.common.utils.DummyNavigator
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.DestinationName
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.SharedData
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogCalendarBinding

class CalendarDialog :
    BaseDialog<DialogCalendarBinding, DummyNavigator>(
        R.layout.dialog_calendar,
        StatusBarColor.TRANSPARENT,
    ) {
    /**
     * Built directly rather than through a ViewModel provider, so its state belongs to this dialog
     * instance.
     */
    private val viewModel: CalendarViewModel by lazy { CalendarViewModel() }

    private val monthAdapter: CalendarMonthAdapter by lazy {
        CalendarMonthAdapter(onMonthClicked())
    }

    /**
     * The adapter reports the tapped cell's index and month name, and both go straight to the view
     * model.
     */
    private fun onMonthClicked(): (Int, String) -> Unit =
        { monthIndex, month ->
            viewModel.updateSelectedMonth(monthIndex, month)
        }

    private fun setDialogFragStyle() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentFullScreenDialog)
    }

    /**
     * setStyle has to run in onCreate, before the dialog is built, for the frameless full-screen
     * style to apply. The selected date also reaches the view model before the month list is
     * rendered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogFragStyle()
        getSelectedDate()
        getMonthList()
    }

    private fun getSelectedDate() {
        // With no arguments nothing is set. A missing key is passed on as an empty string.
        arguments?.let {
            viewModel.setSelectedDate(it.getString(SELECTED_DATE) ?: "")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The trace is named by the view model and closed in onResume with a zero value and
        // noApiCall set.
        logActualStart(Firebase.performance.newTrace(viewModel.getTraceName()))
        initializeRecyclerView()
        setupObservers()
        setOnClickListeners()
        // Sets the OK button from the view model's current selection, so its state is right before
        // any isMonthSelected emission arrives.
        handleOkButtonClick(viewModel.selectedMonth.isNotEmpty())
    }

    override fun onResume() {
        super.onResume()
        logActualEnd(0L, noApiCall = true)
    }

    private fun setOnClickListeners() {
        viewBinding.backIcon.setOnClickListener { viewModel.previousYear() }
        viewBinding.forwardIcon.setOnClickListener { viewModel.nextYear() }
        // If navigator is null, the safe call makes this button do nothing.
        viewBinding.cancelButton.setSafeOnClickListener { navigator?.dismissAllDialogs() }
        viewBinding.okButton.setSafeOnClickListener {
            val currentSelectedDate = viewModel.getUserPickedDate()
            // An empty picked date leaves the dialog open and publishes nothing.
            if (currentSelectedDate.isNotEmpty()) {
                activityViewModel.updateSharedLiveData(
                    SharedData(
                        DestinationName.UserProductPurchaseDate,
                        currentSelectedDate,
                    ),
                )
                this.dismiss()
            }
        }
    }

    private fun getMonthList() {
        // Month names come from a string-array resource, and their order is the order of the grid
        // cells.
        val monthList = requireContext().resources.getStringArray(R.array.months_array).toList()
        viewModel.renderCalendarMonthListItems(monthList)
    }

    private fun setupObservers() {
        viewModel.calenderListLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            monthAdapter.submitList(it)
        })

        viewModel.updatedYearLiveData.observe(viewLifecycleOwner) { calenderYear ->
            viewBinding.yearTv.text = calenderYear.toString()
        }

        viewModel.calendarItemUpdateLD.observe(viewLifecycleOwner, OneTimeObserver {
            monthAdapter.handleUpdate(it)
        })

        viewModel.isMonthSelectedLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            handleOkButtonClick(it)
        })

        // This only changes the forward arrow's tint: dashGrey for the current year, gray25
        // otherwise. Its click listener still calls nextYear either way.
        viewModel
            .isCurrentYearSelectedLiveData
            .observe(viewLifecycleOwner, OneTimeObserver { isCurrentYear ->
                if (isCurrentYear) {
                    viewBinding.forwardIcon.setColorFilter(
                        viewBinding.forwardIcon.context.getColor(
                            R.color.dashGrey,
                        ),
                    )
                } else {
                    viewBinding.forwardIcon.setColorFilter(
                        viewBinding.forwardIcon.context.getColor(
                            R.color.gray25,
                        ),
                    )
                }
            })
    }

    private fun initializeRecyclerView() {
        viewBinding.calendar.apply {
            adapter = monthAdapter
            // MONTH_SPAN_COUNT columns, with MONTH_ITEM_SPACING dp converted to pixels as the gap
            // between cells.
            layoutManager = GridLayoutManager(this.context, MONTH_SPAN_COUNT)
            addItemDecoration(
                AdaptiveSpacingItemDecoration(
                    DimensionUtils.dpToPx(MONTH_ITEM_SPACING),
                ),
            )
        }
    }

    /**
     * Despite its name, this only toggles the OK button's enabled state and text colour; clicks
     * are handled in setOnClickListeners.
     */
    private fun handleOkButtonClick(isMonthSelected: Boolean) {
        if (isMonthSelected) {
            viewBinding.okButton.isEnabled = true
            viewBinding.okButton.setTextColor(requireContext().getColor(R.color.dalronixBlue))
        } else {
            viewBinding.okButton.isEnabled = false
            viewBinding.okButton.setTextColor(requireContext().getColor(R.color.dalronix_disabled_gray))
        }
    }

    companion object {
        const val MONTH_SPAN_COUNT = 3
        const val MIN_YEAR = 1900
        const val SELECTED_DATE = "selected_date"
        const val MONTH_ITEM_SPACING = 10

        /**
         * The date is stored under SELECTED_DATE, which getSelectedDate reads back in onCreate.
         */
        fun newInstance(selectedDate: String): CalendarDialog {
            val args =
                Bundle().apply {
                    putString(SELECTED_DATE, selectedDate)
                }
            val fragment = CalendarDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
