/*
 * Shows survey categories as fixed-size RecyclerView cells and reports taps to the caller with the
 * category id and current adapter position. Cell size is computed once per adapter from the device
 * screen width, so three cells plus 90dp of spacing fill a row. The ListAdapter matches rows by
 * categoryId and redraws them when their data changes. The context is captured on attach and is
 * needed at bind time to color each cell by whether its category has an answer.
 */
package com.dalronix.customer.presentation.surveyCategory

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalronix.customer.common.utils.DimensionUtils
import com.dalronix.customer.common.utils.GlideUtils

import jp.beltenor.app.R
import jp.beltenor.app.databinding.SurveyCategoryItemRowBinding

class SurveyCategoryAdapter(
    val onSurveyCategoryClickForSelection: (categoryId: String, adapterPosition: Int) -> Unit
) :
    ListAdapter<SurveyCategoryViewModel.SurveyCategoryViewData, RecyclerView.ViewHolder>(
        SurveyCategoryHelpDiffCallback()
    ) {
    /**
     * Set in onAttachedToRecyclerView and read by updateSelectedCategory, so binding before the
     * adapter is attached throws for an uninitialized property.
     */
    private lateinit var context: Context

    // Compute the required width and height for the recyclerView item
    private val requiredWidth = (Resources.getSystem().displayMetrics.widthPixels - DimensionUtils.dpToPx(90)) / 3
    /**
     * Height is 8/9 of width; e.g. a 1080px screen with dpToPx(90) = 270 gives width (1080 - 270)
     * / 3 = 270 and height 240.
     */
    private val requiredHeight = (requiredWidth * 0.8888888888888888).toInt()


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SurveyCategoryViewHolder {
        // Inflated without attaching so the parent's layout params exist and can be resized before
        // the holder is returned.
        val view = SurveyCategoryItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set the required size for the view
        view.surveyItemLayout.layoutParams.width = requiredWidth
        view.surveyItemLayout.layoutParams.height = requiredHeight
        return SurveyCategoryViewHolder(view)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as SurveyCategoryViewHolder).bind(getItem(position))
    }


    private class SurveyCategoryHelpDiffCallback :
        DiffUtil.ItemCallback<SurveyCategoryViewModel.SurveyCategoryViewData>() {
        /**
         * Identity by categoryId lets a change such as hasAnswer rebind the existing row instead
         * of removing and inserting it.
         */
        override fun areItemsTheSame(
            oldItem: SurveyCategoryViewModel.SurveyCategoryViewData,
            newItem: SurveyCategoryViewModel.SurveyCategoryViewData
        ): Boolean = oldItem.categoryId == newItem.categoryId

        /**
         * Relies on equals of the view data to decide whether a row must be rebound.
         */
        override fun areContentsTheSame(
            oldItem: SurveyCategoryViewModel.SurveyCategoryViewData,
            newItem: SurveyCategoryViewModel.SurveyCategoryViewData
        ): Boolean = oldItem == newItem
    }


    inner class SurveyCategoryViewHolder(private val binding: SurveyCategoryItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            categoryData: SurveyCategoryViewModel.SurveyCategoryViewData
        ) {
            // Load the Data
            binding.surveyCategoryTitle.text = categoryData.categoryName

            GlideUtils.loadAndValidateImage(categoryData.iconUrl, binding.surveyCategoryIcon)

            // Listener
            itemView.setOnClickListener {
                // The position is read at tap time, so it follows later moves; it can be
                // RecyclerView.NO_POSITION if the row is being removed.
                onSurveyCategoryClickForSelection.invoke(categoryData.categoryId, bindingAdapterPosition)
            }
            // Highlight categories that already have an answer
            updateSelectedCategory(isSelected = categoryData.hasAnswer)
        }

        /**
         * Both branches set icon tint, text color and background, so a recycled holder never keeps
         * a previous row's highlight.
         */
        private fun updateSelectedCategory(isSelected: Boolean) {
            if (isSelected) {
                binding.surveyCategoryIcon.setColorFilter(context.getColor(R.color.white))
                binding.surveyCategoryTitle.setTextColor(context.getColor(R.color.white))
                binding.surveyItemLayout.background = ContextCompat.getDrawable(context, R.drawable.blue_solid_box_10)
            } else {
                binding.surveyCategoryIcon.setColorFilter(context.getColor(R.color.dalronix_blue))
                binding.surveyCategoryTitle.setTextColor(context.getColor(R.color.dalronix_blue))
                binding.surveyItemLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.light_blue_solid_box_5)
            }
        }
    }

}
