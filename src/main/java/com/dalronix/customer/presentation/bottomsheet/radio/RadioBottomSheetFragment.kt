/*
 * Bottom sheet that lists options with radio marks. newInstance puts the options in the arguments,
 * and onCreate uses them to seed the view model on a fresh start. The view observes the view
 * model's LiveData and hands each list to a private adapter. A row tap marks that option selected,
 * sends its value as a fragment result and closes the sheet. The parent listens on
 * KEY_RADIO_RESULT and reads KEY_RADIO_OPTION.
 */
package com.dalronix.customer.presentation.bottomsheet.radio

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.base.BaseBottomSheetDialogFragment
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.bottomsheet.RadioBottomSheetViewModel
import com.dalronix.customer.presentation.bottomsheet.RadioOptionData
import jp.beltenor.app.R
import jp.beltenor.app.databinding.BottomSheetRadioBinding
import jp.beltenor.app.databinding.RadioBottomSheetRowBinding

/**
 * Lists options with radio marks; a tap hands the option's value back under KEY_RADIO_RESULT /
 * KEY_RADIO_OPTION (read by the product form) and closes the sheet.
 */
class RadioBottomSheetFragment :
    BaseBottomSheetDialogFragment<BottomSheetRadioBinding>(R.layout.bottom_sheet_radio) {

    private val viewModel by viewModels<RadioBottomSheetViewModel> { viewModelFactory }

    private val adapter = RadioAdapter { option -> onOptionChosen(option) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelableArrayList is used; older versions fall back to the
        // deprecated untyped call.
        val options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(KEY_OPTIONS, RadioOptionData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList(KEY_OPTIONS)
        }
        // Seeding happens only on a fresh start, so a retained selection is not reset. Missing
        // arguments give an empty list.
        if (savedInstanceState == null) viewModel.setOptions(options.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvList.adapter = adapter
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack observers.
        viewModel.optionsLiveData.observe(viewLifecycleOwner) { adapter.submit(it) }
    }

    private fun onOptionChosen(option: RadioOptionData) {
        // The value sent back is the option's value, not its title.
        viewModel.selectOption(option.value)
        setFragmentResult(KEY_RADIO_RESULT, bundleOf(KEY_RADIO_OPTION to option.value))
        dismiss()
    }

    private class RadioAdapter(
        private val onClick: (RadioOptionData) -> Unit
    ) : RecyclerView.Adapter<RadioAdapter.RadioViewHolder>() {

        private var options: List<RadioOptionData> = emptyList()

        fun submit(list: List<RadioOptionData>) {
            // The whole list is replaced and every row rebound, with no diffing, so each change
            // redraws all rows.
            options = list
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RadioViewHolder(
            RadioBottomSheetRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = options.size

        override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
            val option = options[position]
            with(holder.binding) {
                tvRadio.text = option.title
                // The selected state and the drawable both follow option.isSelected, so a rebind
                // after selectOption moves the mark.
                ivRadio.isSelected = option.isSelected
                ivRadio.setImageResource(
                    if (option.isSelected) android.R.drawable.radiobutton_on_background
                    else android.R.drawable.radiobutton_off_background
                )
                // The listener captures this row's option at bind time; submit rebinds every row,
                // so it stays current.
                root.setSafeOnClickListener { onClick(option) }
            }
        }

        class RadioViewHolder(val binding: RadioBottomSheetRowBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val KEY_RADIO_RESULT = "KEY_RADIO_RESULT"
        const val KEY_RADIO_OPTION = "KEY_RADIO_OPTION"
        private const val KEY_OPTIONS = "key_radio_options"

        /**
         * The options travel in the arguments and are read back in onCreate under KEY_OPTIONS.
         */
        fun newInstance(list: ArrayList<RadioOptionData>) = RadioBottomSheetFragment().apply {
            arguments = bundleOf(KEY_OPTIONS to list)
        }
    }
}
