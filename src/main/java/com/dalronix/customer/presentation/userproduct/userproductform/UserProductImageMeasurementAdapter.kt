/*
 * Shows image measurement rows, each a titled decimal input, and reports every edit through the
 * callback as a field id plus new text. ListAdapter diffs rows by fieldId, and bind fills the
 * title, hint, value and filter before attaching a debounced listener.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.extensions.DecimalDigitsInputFilter
import com.dalronix.customer.common.extensions.doAfterTextChangedWithDebounce
import com.dalronix.customer.common.utils.TextFormatUtil
import com.dalronix.customer.domain.entities.UserProductImageMeasurements
import jp.beltenor.app.databinding.UserProductMeasurementItemRowBinding

class UserProductImageMeasurementAdapter(
    val onMeasurementValueChange: (imageMeasurementId: String, updatedValue: String) -> Unit
) : ListAdapter<UserProductImageMeasurements, UserProductImageMeasurementAdapter.ViewHolder>(
    MeasurementDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UserProductMeasurementItemRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(val binding: UserProductMeasurementItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UserProductImageMeasurements) {
            with(binding) {
                // Mandatory measurements are titled through
                // TextFormatUtil.formatTitleWithRedAsterisk, while the others show the plain
                // title.
                if (item.isMandatory)
                    tvMeasurement.text = TextFormatUtil.formatTitleWithRedAsterisk(
                        binding.root.context, item.title
                    )
                else
                    tvMeasurement.text = item.title

                etMeasurement.apply {
                    hint = item.hint
                    // The stored value is set before this bind attaches its debounced listener
                    // below.
                    setText(item.fieldValue)
                    // The digit limits come from the fragment's DIGITS_BEFORE_ZERO and
                    // DIGITS_AFTER_ZERO constants, and assigning filters replaces any earlier
                    // ones.
                    filters = arrayOf(DecimalDigitsInputFilter(UserProductFormFragment.DIGITS_BEFORE_ZERO, UserProductFormFragment.DIGITS_AFTER_ZERO))
                    doAfterTextChangedWithDebounce {
                        // Sends the bound item's fieldId, not an adapter position.
                        onMeasurementValueChange(item.fieldId, it.toString())
                    }
                }
            }
        }
    }

    private class MeasurementDiffCallback : DiffUtil.ItemCallback<UserProductImageMeasurements>() {

        override fun areItemsTheSame(
            oldItem: UserProductImageMeasurements,
            newItem: UserProductImageMeasurements
        ): Boolean {
            // Rows count as the same measurement when their fieldIds match.
            return oldItem.fieldId == newItem.fieldId
        }

        override fun areContentsTheSame(
            oldItem: UserProductImageMeasurements,
            newItem: UserProductImageMeasurements
        ): Boolean {
            // Full equality decides whether a matched row is rebound.
            return oldItem == newItem
        }
    }
}
